// Stand-in for the ID-capture SDK's Rx helper (vendor SDK under com.ixsafen): `disposables += d`.
package com.ixsafen.android.sdk.capture.utils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
