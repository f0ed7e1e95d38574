package net.solrarel.common.appreview;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.functions.Function0;

public interface AppReviewPrompter {
   void requestReview(Activity activity, Function0 onComplete, Function0 onError);

   /**
    * requestReview needs an Activity; prefetchReview needs only a Context.
    */
   void prefetchReview(Context context);
}
