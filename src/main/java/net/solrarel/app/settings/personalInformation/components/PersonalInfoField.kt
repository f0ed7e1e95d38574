/*
 * Shows one read-only labelled value that fades in and out as its visibility flag changes, and
 * passes the loading flag and test tag on to the shared static text field.
 */
package net.solrarel.app.settings.personalInformation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.solrarel.common.ui.components.textfield.StaticTextField
import net.solrarel.common.ui.theme.Dimens

@Composable
fun PersonalInfoField(isVisible:Boolean, title:String, value:String, isLoading:Boolean, testTag:String=""){
    // When isVisible turns false, the field fades out and then leaves the layout, so the fields
    // below it move up.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ){
        StaticTextField(
            modifier = Modifier
                .padding(top = Dimens.DimensSpacing.spacing16),
            title = title,
            value = value,
            valueAccessId = testTag,
            isLoading = isLoading
        )
    }
}
