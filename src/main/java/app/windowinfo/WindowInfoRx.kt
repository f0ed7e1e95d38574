/*
 * Exposes the tracker's layout updates for an activity as an RxJava Observable.
 */
package app.windowinfo

import android.app.Activity
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.asObservable

/**
 * Each subscription starts a fresh collection of the flow.
 */
fun WindowInfoTracker.observeWindowLayout(activity: Activity): Observable<WindowLayoutInfo> =
    windowLayoutInfo(activity).asObservable()
