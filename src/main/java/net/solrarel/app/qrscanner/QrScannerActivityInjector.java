/*
 * The activity's generated component is cast to this type; injectActivity fills the scanner
 * activity's fields.
 */
package net.solrarel.app.qrscanner;

public interface QrScannerActivityInjector {
    void injectActivity(QrScannerActivity activity);
}
