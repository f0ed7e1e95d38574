/*
 * Holds references to the views that this layout identifies by id, so callers can use fields
 * instead of repeated id lookups. The only way in is the static bind method, because the
 * constructor is private. bind resolves thirty ids in a fixed order under a root view that is
 * already inflated. It stops at the first id that is absent and throws; otherwise it builds the
 * holder. Each of the prefixes Deposit, Earn, QuickBuy, Trade and Withdraw contributes a
 * background view, an image, a title, a subtitle and two spacer views, and every one of them is a
 * public final field set once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

/**
 * No field is reassigned after construction. This class has no inflate method, so the caller must
 * inflate or include the layout itself and then pass its root to bind.
 */
public final class BottomSheetParentBinding {

    /**
     * Private and typed as ConstraintLayout. bind casts the root it is given to this type, so
     * binding a root of any other class throws ClassCastException, and only after all thirty
     * lookups have succeeded.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field holds the view found under the id of the same name. None of them can be
     * null once bind returns, because bind throws rather than pass a null to the constructor.
     */
    public final View bgDeposit;

    public final View bgEarn;

    public final View bgQuickBuy;

    public final View bgTrade;

    public final View bgWithdraw;

    /**
     * The image fields are cast to ImageView. If the view under one of these ids is of another
     * class, bind throws ClassCastException rather than the missing-view NullPointerException.
     */
    public final ImageView btnDeposit;

    public final ImageView btnEarn;

    public final ImageView btnQuickBuy;

    public final ImageView btnTrade;

    public final ImageView btnWithdraw;

    /**
     * Each prefix has a Subtitle and Title pair, and bind checks the Subtitle id of each pair
     * before its Title.
     */
    public final TextView tvDepositSubtitle;

    public final TextView tvDepositTitle;

    public final TextView tvEarnSubtitle;

    public final TextView tvEarnTitle;

    public final TextView tvQuickBuySubtitle;

    public final TextView tvQuickBuyTitle;

    public final TextView tvTradeSubtitle;

    public final TextView tvTradeTitle;

    public final TextView tvWithdrawSubtitle;

    public final TextView tvWithdrawTitle;

    /**
     * The spacer fields stay plain View, so bind needs no cast for them. For each prefix the
     * Bottom spacer is looked up before the Top one.
     */
    public final View vDepositSpaceBottom;

    public final View vDepositSpaceTop;

    public final View vEarnSpaceBottom;

    public final View vEarnSpaceTop;

    public final View vQuickBuySpaceBottom;

    public final View vQuickBuySpaceTop;

    public final View vTradeSpaceBottom;

    public final View vTradeSpaceTop;

    public final View vWithdrawSpaceBottom;

    public final View vWithdrawSpaceTop;

    /**
     * Only bind calls this, and it passes each argument only after checking it for null. The
     * parameter order must match the order in which bind passes its locals, because many of the
     * parameters share a type and a swap would still compile.
     */
    private BottomSheetParentBinding(ConstraintLayout rootView, View bgDeposit, View bgEarn,
            View bgQuickBuy, View bgTrade, View bgWithdraw, ImageView btnDeposit, ImageView btnEarn,
            ImageView btnQuickBuy, ImageView btnTrade, ImageView btnWithdraw,
            TextView tvDepositSubtitle, TextView tvDepositTitle, TextView tvEarnSubtitle,
            TextView tvEarnTitle, TextView tvQuickBuySubtitle, TextView tvQuickBuyTitle,
            TextView tvTradeSubtitle, TextView tvTradeTitle, TextView tvWithdrawSubtitle,
            TextView tvWithdrawTitle, View vDepositSpaceBottom, View vDepositSpaceTop,
            View vEarnSpaceBottom, View vEarnSpaceTop, View vQuickBuySpaceBottom,
            View vQuickBuySpaceTop, View vTradeSpaceBottom, View vTradeSpaceTop,
            View vWithdrawSpaceBottom, View vWithdrawSpaceTop) {
        this.rootView = rootView;
        this.bgDeposit = bgDeposit;
        this.bgEarn = bgEarn;
        this.bgQuickBuy = bgQuickBuy;
        this.bgTrade = bgTrade;
        this.bgWithdraw = bgWithdraw;
        this.btnDeposit = btnDeposit;
        this.btnEarn = btnEarn;
        this.btnQuickBuy = btnQuickBuy;
        this.btnTrade = btnTrade;
        this.btnWithdraw = btnWithdraw;
        this.tvDepositSubtitle = tvDepositSubtitle;
        this.tvDepositTitle = tvDepositTitle;
        this.tvEarnSubtitle = tvEarnSubtitle;
        this.tvEarnTitle = tvEarnTitle;
        this.tvQuickBuySubtitle = tvQuickBuySubtitle;
        this.tvQuickBuyTitle = tvQuickBuyTitle;
        this.tvTradeSubtitle = tvTradeSubtitle;
        this.tvTradeTitle = tvTradeTitle;
        this.tvWithdrawSubtitle = tvWithdrawSubtitle;
        this.tvWithdrawTitle = tvWithdrawTitle;
        this.vDepositSpaceBottom = vDepositSpaceBottom;
        this.vDepositSpaceTop = vDepositSpaceTop;
        this.vEarnSpaceBottom = vEarnSpaceBottom;
        this.vEarnSpaceTop = vEarnSpaceTop;
        this.vQuickBuySpaceBottom = vQuickBuySpaceBottom;
        this.vQuickBuySpaceTop = vQuickBuySpaceTop;
        this.vTradeSpaceBottom = vTradeSpaceBottom;
        this.vTradeSpaceTop = vTradeSpaceTop;
        this.vWithdrawSpaceBottom = vWithdrawSpaceBottom;
        this.vWithdrawSpaceTop = vWithdrawSpaceTop;
    }

    /**
     * Returns the root that was passed to bind. Every public field is a view found beneath it.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each id under rootView with ViewBindings.findChildViewById, in the order the fields
     * are declared. id is assigned just before each lookup, so when a lookup fails and the labeled
     * break skips the return, id still names the view that was not found. Example: bgDeposit and
     * bgEarn are found but bgQuickBuy is null, so the break leaves id equal to R.id.bgQuickBuy and
     * the message ends in id/bgQuickBuy. Only the first missing id is reported, and later ids are
     * never looked up.
     */
    public static BottomSheetParentBinding bind(View rootView) {
        int id;
        // The block is left either by the return inside it or by a break. The code after the block
        // therefore runs only when a view is missing.
        missingId: {
            id = R.id.bgDeposit;
            View bgDeposit = ViewBindings.findChildViewById(rootView, id);
            if (bgDeposit == null) {
                break missingId;
            }

            id = R.id.bgEarn;
            View bgEarn = ViewBindings.findChildViewById(rootView, id);
            if (bgEarn == null) {
                break missingId;
            }

            id = R.id.bgQuickBuy;
            View bgQuickBuy = ViewBindings.findChildViewById(rootView, id);
            if (bgQuickBuy == null) {
                break missingId;
            }

            id = R.id.bgTrade;
            View bgTrade = ViewBindings.findChildViewById(rootView, id);
            if (bgTrade == null) {
                break missingId;
            }

            id = R.id.bgWithdraw;
            View bgWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (bgWithdraw == null) {
                break missingId;
            }

            id = R.id.btnDeposit;
            ImageView btnDeposit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnDeposit == null) {
                break missingId;
            }

            id = R.id.btnEarn;
            ImageView btnEarn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnEarn == null) {
                break missingId;
            }

            id = R.id.btnQuickBuy;
            ImageView btnQuickBuy = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnQuickBuy == null) {
                break missingId;
            }

            id = R.id.btnTrade;
            ImageView btnTrade = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnTrade == null) {
                break missingId;
            }

            id = R.id.btnWithdraw;
            ImageView btnWithdraw = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnWithdraw == null) {
                break missingId;
            }

            id = R.id.tvDepositSubtitle;
            TextView tvDepositSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDepositSubtitle == null) {
                break missingId;
            }

            id = R.id.tvDepositTitle;
            TextView tvDepositTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDepositTitle == null) {
                break missingId;
            }

            id = R.id.tvEarnSubtitle;
            TextView tvEarnSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEarnSubtitle == null) {
                break missingId;
            }

            id = R.id.tvEarnTitle;
            TextView tvEarnTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEarnTitle == null) {
                break missingId;
            }

            id = R.id.tvQuickBuySubtitle;
            TextView tvQuickBuySubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuickBuySubtitle == null) {
                break missingId;
            }

            id = R.id.tvQuickBuyTitle;
            TextView tvQuickBuyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuickBuyTitle == null) {
                break missingId;
            }

            id = R.id.tvTradeSubtitle;
            TextView tvTradeSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradeSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTradeTitle;
            TextView tvTradeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradeTitle == null) {
                break missingId;
            }

            id = R.id.tvWithdrawSubtitle;
            TextView tvWithdrawSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawSubtitle == null) {
                break missingId;
            }

            id = R.id.tvWithdrawTitle;
            TextView tvWithdrawTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawTitle == null) {
                break missingId;
            }

            id = R.id.vDepositSpaceBottom;
            View vDepositSpaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (vDepositSpaceBottom == null) {
                break missingId;
            }

            id = R.id.vDepositSpaceTop;
            View vDepositSpaceTop = ViewBindings.findChildViewById(rootView, id);
            if (vDepositSpaceTop == null) {
                break missingId;
            }

            id = R.id.vEarnSpaceBottom;
            View vEarnSpaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (vEarnSpaceBottom == null) {
                break missingId;
            }

            id = R.id.vEarnSpaceTop;
            View vEarnSpaceTop = ViewBindings.findChildViewById(rootView, id);
            if (vEarnSpaceTop == null) {
                break missingId;
            }

            id = R.id.vQuickBuySpaceBottom;
            View vQuickBuySpaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (vQuickBuySpaceBottom == null) {
                break missingId;
            }

            id = R.id.vQuickBuySpaceTop;
            View vQuickBuySpaceTop = ViewBindings.findChildViewById(rootView, id);
            if (vQuickBuySpaceTop == null) {
                break missingId;
            }

            id = R.id.vTradeSpaceBottom;
            View vTradeSpaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (vTradeSpaceBottom == null) {
                break missingId;
            }

            id = R.id.vTradeSpaceTop;
            View vTradeSpaceTop = ViewBindings.findChildViewById(rootView, id);
            if (vTradeSpaceTop == null) {
                break missingId;
            }

            id = R.id.vWithdrawSpaceBottom;
            View vWithdrawSpaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (vWithdrawSpaceBottom == null) {
                break missingId;
            }

            id = R.id.vWithdrawSpaceTop;
            View vWithdrawSpaceTop = ViewBindings.findChildViewById(rootView, id);
            if (vWithdrawSpaceTop == null) {
                break missingId;
            }

            // Reached only when all thirty lookups returned non-null. The root cast happens here,
            // last, so a root of the wrong class is caught only after every child has been found.
            return new BottomSheetParentBinding((ConstraintLayout) rootView, bgDeposit, bgEarn,
                    bgQuickBuy, bgTrade, bgWithdraw, btnDeposit, btnEarn, btnQuickBuy, btnTrade,
                    btnWithdraw, tvDepositSubtitle, tvDepositTitle, tvEarnSubtitle, tvEarnTitle,
                    tvQuickBuySubtitle, tvQuickBuyTitle, tvTradeSubtitle, tvTradeTitle,
                    tvWithdrawSubtitle, tvWithdrawTitle, vDepositSpaceBottom, vDepositSpaceTop,
                    vEarnSpaceBottom, vEarnSpaceTop, vQuickBuySpaceBottom, vQuickBuySpaceTop,
                    vTradeSpaceBottom, vTradeSpaceTop, vWithdrawSpaceBottom, vWithdrawSpaceTop);
        }
        // getResourceName turns the integer id into its package:type/entry form, so the message
        // names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a holder with some fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
