/*
 * Builds a real-name verification dialog entirely in code, with a name field, an ID-number field,
 * a save button, optional skip and switch-account links, notice and tip rows, and a loading
 * overlay. The constructor sets constants and listener objects, then createDialog and buildLayout
 * assemble the view tree into root and attach it to an android.app.Dialog. Callers then configure
 * the dialog with setMode, setSource, setListener and setSwitchAccountVisible, and call show.
 * Submit, skip and cancel events reach the VerifyCallback through submitInput, notifySkip and
 * notifyCancel, and showLoading/hideLoading bracket the verification step. Every method reports
 * entry and exit to EventManager.sendMethodPath, using a key and the same key with "_2" appended.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.fn.common.realname.RealNameManager;
import com.lanvelor.fn.common.realname.core.RealNameService;
import com.lanvelor.fn.dtmd.sdk.EventManager;

public class RealNameDialog {
    private final int wideWidthDp;
    private final int narrowWidthDp;
    private final int defaultWidthDp;
    private final int minWidthDp;
    /**
     * View ids used as anchors for RelativeLayout rules such as BELOW; they only need to be unique
     * among the children of the same parent.
     */
    private final int titleId;
    private final int headerId;
    private final int saveButtonId;
    private final int usernameRowId;
    private final int idRowId;
    private final int formId;
    private final int dividerId;
    private final int idHintId;
    private final int switchId;

    /**
     * Receives submit, skip and cancel events. It stays null until setListener is called and is
     * nulled by release, so every notify method checks it first.
     */
    VerifyCallback listener;
    
    /**
     * Created once in createDialog and nulled by release; show, dismiss, isShowing and setMode all
     * treat null as "do nothing".
     */
    Dialog dialog;
    private FrameLayout root;
    private RelativeLayout container;
    private RelativeLayout formLayout;
    private TextView idHintView;
    TextView skipView;
    TextView switchAccountView;
    public EditText nameInput;
    public EditText idInput;
    Button submitButton;
    private String title;
    private String tipText;
	private LoadingView loadingView;
    /**
     * True between showLoading and hideLoading; it makes both calls idempotent so the skip and
     * submit buttons are not toggled twice.
     */
    boolean verifying;
    /**
     * Only 1 or 2 is ever stored; setMode ignores other values, and setSwitchAccountVisible reads
     * this field.
     */
    private int mode;
    /**
     * Defaults to "login"; setSource only replaces it with one of four accepted strings.
     */
    private String source;
    Context context;
    
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnCancelListener cancelListener;
    private View.OnClickListener clickListener;
    
    public interface VerifyCallback {
		void onSubmit(RealNameDialog dialog, String name, String id);
		void onCancel();
		void onSkip();
	}
    
    /**
     * The fields must all be assigned before createDialog runs, because buildLayout reads the ids,
     * title and clickListener, and createDialog registers cancelListener and dismissListener.
     * Moving createDialog earlier would build views with ids of 0 and null listeners.
     */
    public RealNameDialog(Context context) {
        EventManager.sendMethodPath("720e8351d8337eb8", null, new Object[]{context});
    	wideWidthDp = 500;
		narrowWidthDp = 300;
		defaultWidthDp = 341;
		minWidthDp = 340;
		titleId = 9997;
		headerId = 9998;
		saveButtonId = 9999;
		usernameRowId = 10000;
		idRowId = 10001;
		formId = 10003;
		dividerId = 10002;
		idHintId = 1003;
		switchId = 1004;
    	
    	skipView = null;
        nameInput = null;
        idInput = null;
        submitButton = null;
        switchAccountView = null;
        title = "实名认证";
        tipText = "根据国家相关政策规定，需要完善你的身份信息，否则将影响正常游戏。";
        loadingView = null;
        verifying = false;
        mode = 1;
        source = "login";
        dismissListener = new DismissListener(this);
        cancelListener = new CancelListener(this);
        clickListener = new ButtonClickListener(this);
        
        this.context = context;

        createDialog();
        EventManager.sendMethodPath("720e8351d8337eb8_2", null, new Object[]{context});
    }
    
    /**
     * The list is keyed on focus: focused selects the first drawable and
     * not-focused selects the second. StateListDrawable takes the first matching entry, so these
     * two entries together cover every state.
     */
    private Drawable buildFocusDrawable(Drawable focused, Drawable unfocused) {
        EventManager.sendMethodPath("db0ac66790d14c3d", null, new Object[]{focused, unfocused});
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, focused);
        drawable.addState(new int[]{-android.R.attr.state_focused}, unfocused);
        
        EventManager.sendMethodPath("db0ac66790d14c3d_2", null, new Object[]{focused, unfocused});
        return drawable;
    }
    
    /**
     * Returns a new white-filled GradientDrawable with a 0.4dp stroke whose colour depends on the
     * flag. The two stroke colours are the same ones buildRowBackground uses for the focused and
     * unfocused row borders.
     */
    final Drawable buildStrokeDrawable(boolean focused) {
        EventManager.sendMethodPath("926834b18443e157", null, new Object[]{new Boolean(focused)});
        GradientDrawable drawable;
        if (focused) {
            drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
            drawable.setStroke(LoadingResUtil.dpToPx(0.4F), -34816);
        } else {
            drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
            drawable.setStroke(LoadingResUtil.dpToPx(0.4F), -5526613);
        }
        
        EventManager.sendMethodPath("926834b18443e157_2", null, new Object[]{new Boolean(focused)});
        return drawable;
    }
    
    /**
     * The dialog starts out neither cancelable nor cancelable by an outside touch, even though
     * mode defaults to 1. Those flags change only when setMode is called.
     */
    private void createDialog() {
        EventManager.sendMethodPath("579df0c2d3dcc0a7", null, new Object[0]);
        dialog = DialogFactory.createDialog(context, new ConfirmCallbackAdapter(this));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        
        buildLayout();
        // buildLayout must run first so that root exists; setContentView(null) would leave the
        // dialog empty, and show also refuses to run when root is null.
        dialog.setContentView(root);

        dialog.setOnCancelListener(cancelListener);
        dialog.setOnDismissListener(dismissListener);
        EventManager.sendMethodPath("579df0c2d3dcc0a7_2", null, new Object[0]);
    }
    
    /**
     * The order matters: layoutPanel adds container to root, later steps add children to
     * container, and buildLoadingView goes last so RelativeLayout draws the overlay above the
     * form. buildFormSection must also run before buildNoticeRow, because the notice is anchored
     * below formId.
     */
    private void buildLayout() {
        EventManager.sendMethodPath("789e8b862acf03cd", null, new Object[0]);
        root = new RealNameWindowLayout(this, context);
        
        container = new RelativeLayout(context);
        
        layoutPanel();
        applyPanelBackground();
        buildTitleSection();
        buildFormSection();
        buildNoticeRow();
        buildLoadingView();
        EventManager.sendMethodPath("789e8b862acf03cd_2", null, new Object[0]);
    }
    
    private void layoutPanel() {
        EventManager.sendMethodPath("423bec35ec01c2d8", null, new Object[0]);
        // The panel wraps its content and is centred in root.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        
        // Keep a 10dp margin on each side of the screen
        int maxWidth = LoadingResUtil.screenWidth - LoadingResUtil.dpToPx(10.0F) * 2;
        int maxHeight = LoadingResUtil.screenHeight - LoadingResUtil.dpToPx(10.0F) * 2;
        // Landscape screens (width strictly greater than height) get the wide panel, and square or
        // portrait screens get the default width. Example: if dpToPx(341) returns 1023 and
        // dpToPx(10) returns 30 on a 1080-px-wide portrait screen, the limit is 1080 - 60 = 1020,
        // so the width is clamped to 1020.
        int widthDp = LoadingResUtil.screenWidth > LoadingResUtil.screenHeight ? wideWidthDp : defaultWidthDp;
        params.width = LoadingResUtil.dpToPx(widthDp);
        
        if (params.width > maxWidth) {
            params.width = maxWidth;
        }
        
        // params.height is still WRAP_CONTENT (-2) here, so this comparison is made against that
        // negative constant.
        if (params.height > maxHeight) {
            params.height = maxHeight;
        }
        
        root.addView(container, params);
        EventManager.sendMethodPath("423bec35ec01c2d8_2", null, new Object[0]);
    }
    
    private void applyPanelBackground() {
        EventManager.sendMethodPath("d1bab7c95701e701", null, new Object[0]);
        int radius = LoadingResUtil.dpToPx(5.0F);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
        drawable.setCornerRadius(radius);
        // The white fill with 5dp rounded corners is drawn behind the whole panel; the child views
        // are laid on top of it.
        container.setBackgroundDrawable(drawable);
        EventManager.sendMethodPath("d1bab7c95701e701_2", null, new Object[0]);
    }
    
    private void buildTitleSection() {
        EventManager.sendMethodPath("3d1455891f2f5b23", null, new Object[0]);
        RelativeLayout header = new RelativeLayout(context);
        header.setId(headerId);
        
        TextView titleView = new TextView(context);
        titleView.setId(titleId);
        titleView.setTextColor(Color.BLACK);
        // The size is in pixels, already converted from dp by
        // LoadingResUtil rather than scaled again as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(20.0F));
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(LoadingResUtil.dpToPx(10.0F), LoadingResUtil.dpToPx(10.0F), LoadingResUtil.dpToPx(10.0F), LoadingResUtil.dpToPx(10.0F));
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        header.addView(titleView, titleParams);
        
        skipView = new TextView(context);
        skipView.setPadding(LoadingResUtil.dpToPx(7.0F), LoadingResUtil.dpToPx(7.0F), 0, LoadingResUtil.dpToPx(7.0F));
        skipView.setOnClickListener(clickListener);
        skipView.setTextColor(Color.GRAY);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(15.0F));
        
        // Text for the skip link comes from the service's tip 0 and is parsed as HTML markup, so
        // tags in that string affect its styling.
        String tip = RealNameService.getInstance().getTip(0);
        skipView.setText(Html.fromHtml(tip));
        
        skipView.setGravity(Gravity.CENTER);
        skipView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The skip link carries switchId, and no rule in this file anchors to that id.
        skipView.setId(switchId);
        
        RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        skipParams.setMargins(0, LoadingResUtil.dpToPx(15.0F), LoadingResUtil.dpToPx(20.0F), 0);
        skipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        header.addView(skipView, skipParams);
        
        switchAccountView = new TextView(context);
        switchAccountView.setPadding(LoadingResUtil.dpToPx(7.0F), LoadingResUtil.dpToPx(7.0F), 0, LoadingResUtil.dpToPx(7.0F));
        switchAccountView.setOnClickListener(clickListener);
        switchAccountView.setTextColor(-14774017);
        switchAccountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(15.0F));
        switchAccountView.setText("切换帐号");
        switchAccountView.setGravity(Gravity.CENTER);
        switchAccountView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        
        RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        switchParams.setMargins(LoadingResUtil.dpToPx(20.0F), LoadingResUtil.dpToPx(15.0F), 0, 0);
        switchParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        header.addView(switchAccountView, switchParams);
        
        // Hidden by default; only setSwitchAccountVisible changes it, based on the current mode.
        switchAccountView.setVisibility(View.GONE);
        
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        container.addView(header, headerParams);
        
        View dividerLine = new View(context);
        dividerLine.setId(dividerId);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        dividerParams.height = LoadingResUtil.dpToPx(1.0F);
        // The 1dp divider under the header is the anchor for both the award tip and the form
        // section below it.
        dividerParams.addRule(RelativeLayout.BELOW, headerId);
        dividerLine.setBackgroundColor(-2500135);
        container.addView(dividerLine, dividerParams);
        
        LinearLayout tipBg = new LinearLayout(context);
        tipBg.setOrientation(LinearLayout.HORIZONTAL);
        tipBg.setBackgroundColor(-1140446);
        
        ImageView warningIcon = new ImageView(context);
        warningIcon.setImageDrawable(LoadingResUtil.findDrawable("real_name_award_tip_icon.png"));
        warningIcon.setPadding(LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        iconParams.width = LoadingResUtil.dpToPx(25.0F);
        iconParams.height = LoadingResUtil.dpToPx(25.0F);
        iconParams.rightMargin = LoadingResUtil.dpToPx(6.0F);
        tipBg.addView(warningIcon, iconParams);
        
        TextView tipTextView = new TextView(context);
        tipTextView.setTextColor(Color.WHITE);
        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(14.0F));
        String awardTip = RealNameService.getInstance().getConfig().realNameAward.awardTips;
        tipTextView.setText(awardTip);
        tipTextView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        tipBg.addView(tipTextView, tipParams);
        
        tipBg.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams tipLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The -7dp top margin pulls the award tip up so it overlaps the divider slightly.
        tipLayoutParams.setMargins(LoadingResUtil.dpToPx(0.0F), LoadingResUtil.dpToPx(-7.0F), LoadingResUtil.dpToPx(0.0F), LoadingResUtil.dpToPx(0.0F));
        tipLayoutParams.addRule(RelativeLayout.BELOW, dividerId);
        container.addView(tipBg, tipLayoutParams);
        
        // The tip starts as GONE and becomes visible only when RealNameManager reports that award
        // tips should be shown; otherwise it takes no space.
        tipBg.setVisibility(View.GONE);
        
        if (RealNameManager.getInstance().isShowAwardTips()) {
            tipBg.setVisibility(View.VISIBLE);
        }
        EventManager.sendMethodPath("3d1455891f2f5b23_2", null, new Object[0]);
    }
    
    private void buildFormSection() {
        EventManager.sendMethodPath("e2f1e700a6241503", null, new Object[0]);
        formLayout = new RelativeLayout(context);
        formLayout.setId(formId);
        RelativeLayout.LayoutParams formParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The form is anchored below the divider, as the award tip is, so both start at the same
        // vertical position.
        formParams.addRule(RelativeLayout.BELOW, dividerId);
        container.addView(formLayout, formParams);
        
        buildNameRow();
        buildIdRow();
        buildSubmitButton();
        EventManager.sendMethodPath("e2f1e700a6241503_2", null, new Object[0]);
    }
    
    private void buildNoticeRow() {
        EventManager.sendMethodPath("4f3fac44a923a20c", null, new Object[0]);
        LinearLayout notice = new LinearLayout(context);
        notice.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable noticeBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1645083, -1645083});
        noticeBg.setCornerRadius(LoadingResUtil.dpToPx(5.0F));
        notice.setBackgroundDrawable(noticeBg);
        
        ImageView noticeIcon = new ImageView(context);
        noticeIcon.setImageDrawable(LoadingResUtil.findDrawable("pay_real_name_notice.png"));
        noticeIcon.setPadding(LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F));
        LinearLayout.LayoutParams noticeIconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        noticeIconParams.width = LoadingResUtil.dpToPx(25.0F);
        noticeIconParams.height = LoadingResUtil.dpToPx(25.0F);
        noticeIconParams.rightMargin = LoadingResUtil.dpToPx(6.0F);
        notice.addView(noticeIcon, noticeIconParams);
        
        TextView noticeView = new TextView(context);
        noticeView.setTextColor(-5790813);
        noticeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(12.0F));
        // The notice text is read from the service's tip 1 here, which overwrites the default
        // tipText set in the constructor.
        tipText = RealNameService.getInstance().getTip(1);
        noticeView.setText(tipText);
        noticeView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams noticeTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        notice.addView(noticeView, noticeTextParams);
        
        RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        notice.setPadding(LoadingResUtil.dpToPx(20.0F), LoadingResUtil.dpToPx(10.0F), LoadingResUtil.dpToPx(20.0F), LoadingResUtil.dpToPx(10.0F));
        // Anchored below formId, so the notice always follows the whole form block whatever its
        // height.
        noticeParams.addRule(RelativeLayout.BELOW, formId);
        container.addView(notice, noticeParams);
        EventManager.sendMethodPath("4f3fac44a923a20c_2", null, new Object[0]);
    }
    
    /**
     * Lint is suppressed because setId is given plain integer fields instead of generated resource
     * ids.
     */
    @SuppressLint("ResourceType")
	private void buildNameRow() {
        EventManager.sendMethodPath("f4a5f01606f97d52", null, new Object[0]);
        LinearLayout nameRow = new LinearLayout(context);
        nameRow.setId(usernameRowId);
        // Each row gets its own drawable from buildRowBackground, because a single Drawable
        // instance cannot be shared as a background by two views.
        nameRow.setBackgroundDrawable(buildRowBackground());
        
        ImageView nameIcon = new ImageView(context);
        nameIcon.setImageDrawable(LoadingResUtil.findDrawable("pay_real_name_username.png"));
        nameIcon.setPadding(LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F));
        LinearLayout.LayoutParams nameIconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        nameIconParams.width = LoadingResUtil.dpToPx(30.0F);
        nameIconParams.height = LoadingResUtil.dpToPx(30.0F);
        nameIconParams.setMargins(LoadingResUtil.dpToPx(6.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(6.0F), LoadingResUtil.dpToPx(3.0F));
        nameRow.addView(nameIcon, nameIconParams);
        
        EditText nameEdit = new EditText(context);
        nameEdit.setPadding(0, LoadingResUtil.dpToPx(6.0F), 0, LoadingResUtil.dpToPx(6.0F));
        nameEdit.setTextColor(Color.BLACK);
        nameEdit.setHintTextColor(-5658199);
        nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(17.0F));
        nameEdit.setHint("请输入真实姓名");
        nameEdit.setBackgroundColor(Color.WHITE);
        nameEdit.setSingleLine(true);
        // IME_FLAG_NO_EXTRACT_UI keeps editing inline instead of in
        // a full-screen extract editor in landscape.
        nameEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The listener receives the row so it can react to focus on the inner EditText; the row's
        // own state list is keyed on focus.
        nameEdit.setOnFocusChangeListener(new FocusBackgroundListener(this, nameRow));
        // Width 0 with weight 1 makes the field take all the space left between the two 30dp
        // icons.
        LinearLayout.LayoutParams nameEditParams = new LinearLayout.LayoutParams(0, -2);
        nameEditParams.weight = 1.0F;
        nameEditParams.setMargins(0, LoadingResUtil.dpToPx(1.0F), 0, LoadingResUtil.dpToPx(1.0F));
        // Exposed as a public field; submitInput reads and trims its text at submit time.
        nameInput = nameEdit;
        nameRow.addView(nameEdit, nameEditParams);
        
        ImageView clearIcon = new ImageView(context);
        // INVISIBLE rather than GONE keeps the icon's 30dp slot, so the text field does not change
        // width when the icon appears.
        clearIcon.setVisibility(View.INVISIBLE);
        nameEdit.addTextChangedListener(new ClearIconWatcher(this, clearIcon));
        clearIcon.setImageDrawable(LoadingResUtil.findDrawable("pay_real_name_reset.png"));
        clearIcon.setPadding(LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F));
        clearIcon.setOnClickListener(new ClearTextListener(this, nameEdit));
        LinearLayout.LayoutParams clearIconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        clearIconParams.width = LoadingResUtil.dpToPx(30.0F);
        clearIconParams.height = LoadingResUtil.dpToPx(30.0F);
        clearIconParams.setMargins(LoadingResUtil.dpToPx(6.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(6.0F), LoadingResUtil.dpToPx(3.0F));
        nameRow.addView(clearIcon, clearIconParams);
        
        RelativeLayout.LayoutParams nameRowParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // No BELOW rule is set, so the name row sits at the top of formLayout, 20dp from its edge.
        nameRowParams.setMargins(LoadingResUtil.dpToPx(20.0F), LoadingResUtil.dpToPx(20.0F), LoadingResUtil.dpToPx(20.0F), 0);
        formLayout.addView(nameRow, nameRowParams);
        EventManager.sendMethodPath("f4a5f01606f97d52_2", null, new Object[0]);
    }
    
    @SuppressLint("ResourceType")
	private void buildIdRow() {
        EventManager.sendMethodPath("e661789ac4db9361", null, new Object[0]);
        LinearLayout idRow = new LinearLayout(context);
        idRow.setId(idRowId);
        idRow.setBackgroundDrawable(buildRowBackground());
        
        ImageView idIcon = new ImageView(context);
        idIcon.setImageDrawable(LoadingResUtil.findDrawable("pay_real_name_shengfen.png"));
        idIcon.setPadding(LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F));
        LinearLayout.LayoutParams idIconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        idIconParams.width = LoadingResUtil.dpToPx(30.0F);
        idIconParams.height = LoadingResUtil.dpToPx(30.0F);
        idIconParams.setMargins(LoadingResUtil.dpToPx(6.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(6.0F), LoadingResUtil.dpToPx(3.0F));
        idRow.addView(idIcon, idIconParams);
        
        EditText idEdit = new EditText(context);
        idEdit.setPadding(0, LoadingResUtil.dpToPx(6.0F), 0, LoadingResUtil.dpToPx(6.0F));
        idEdit.setTextColor(Color.BLACK);
        idEdit.setHintTextColor(-5658199);
        idEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(17.0F));
        idEdit.setHint("请输入身份证号码");
        idEdit.setBackgroundColor(Color.WHITE);
        idEdit.setSingleLine(true);
        idEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The ID row uses its own focus listener and text watcher classes, but follows the same
        // layout pattern as the name row.
        idEdit.setOnFocusChangeListener(new IdFocusBackgroundListener(this, idRow));
        LinearLayout.LayoutParams idEditParams = new LinearLayout.LayoutParams(0, -2);
        idEditParams.weight = 1.0F;
        idEditParams.setMargins(0, LoadingResUtil.dpToPx(1.0F), 0, LoadingResUtil.dpToPx(1.0F));
        idInput = idEdit;
        idRow.addView(idEdit, idEditParams);
        
        ImageView clearIcon = new ImageView(context);
        clearIcon.setVisibility(View.INVISIBLE);
        idEdit.addTextChangedListener(new LoggingClearWatcher(this, clearIcon));
        clearIcon.setImageDrawable(LoadingResUtil.findDrawable("pay_real_name_reset.png"));
        clearIcon.setPadding(LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(3.0F));
        clearIcon.setOnClickListener(new ClearInputClickListener(this, idEdit));
        LinearLayout.LayoutParams clearIconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        clearIconParams.width = LoadingResUtil.dpToPx(30.0F);
        clearIconParams.height = LoadingResUtil.dpToPx(30.0F);
        clearIconParams.setMargins(LoadingResUtil.dpToPx(6.0F), LoadingResUtil.dpToPx(3.0F), LoadingResUtil.dpToPx(6.0F), LoadingResUtil.dpToPx(3.0F));
        idRow.addView(clearIcon, clearIconParams);
        
        RelativeLayout.LayoutParams idRowParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        idRowParams.setMargins(LoadingResUtil.dpToPx(20.0F), LoadingResUtil.dpToPx(12.0F), LoadingResUtil.dpToPx(20.0F), LoadingResUtil.dpToPx(0.0F));
        // Placing the ID row below usernameRowId stacks it under the name row; both ids belong to
        // children of formLayout, which the rule needs.
        idRowParams.addRule(RelativeLayout.BELOW, usernameRowId);
        formLayout.addView(idRow, idRowParams);
        
        idHintView = new TextView(context);
        idHintView.setId(idHintId);
        idHintView.setTextColor(-5658199);
        idHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(14.0F));
        // The hint joins a fixed prefix with the example from the server config's exampleIdCard,
        // and tapping it runs CopyIdListener.
        String idHint = "身份证格式如：" + RealNameService.getInstance().getConfig().exampleIdCard.idCard;
        idHintView.setText(idHint);
        idHintView.setOnClickListener(new CopyIdListener(this));
        RelativeLayout.LayoutParams idHintParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        idHintParams.setMargins(LoadingResUtil.dpToPx(20.0F), LoadingResUtil.dpToPx(8.0F), LoadingResUtil.dpToPx(20.0F), LoadingResUtil.dpToPx(12.0F));
        idHintParams.addRule(RelativeLayout.BELOW, idRowId);
        formLayout.addView(idHintView, idHintParams);
        
        // The format example is only shown when the server config enables it
        if (RealNameService.getInstance().getConfig().guideTipOpen != 1) {
            idHintView.setVisibility(View.GONE);
        }
        EventManager.sendMethodPath("e661789ac4db9361_2", null, new Object[0]);
    }
    
    private void buildSubmitButton() {
        EventManager.sendMethodPath("38c13682121a0a47", null, new Object[0]);
        Button saveBtn = new Button(context);
        saveBtn.setId(saveButtonId);
        saveBtn.setTextColor(Color.WHITE);
        saveBtn.setText("保存");
        saveBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(17.0F));
        GradientDrawable normalBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-34816, -34816});
        GradientDrawable disabledBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1676288, -1676288});
        normalBg.setCornerRadius(LoadingResUtil.dpToPx(3.0F));
        disabledBg.setCornerRadius(LoadingResUtil.dpToPx(3.0F));
        // LoadingResUtil.createSelector combines the two solid, 3dp-rounded drawables into one
        // state-dependent background for the button.
        saveBtn.setBackgroundDrawable(LoadingResUtil.createSelector(normalBg, disabledBg));
        submitButton = saveBtn;
        // Clicks on the save button, the skip link and the switch-account link all share
        // clickListener.
        saveBtn.setOnClickListener(clickListener);
        // The height is fixed at 45dp and the width matches the parent, minus the 20dp side
        // margins.
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LoadingResUtil.dpToPx(45.0F));
        saveParams.addRule(RelativeLayout.BELOW, idHintId);
        saveParams.setMargins(LoadingResUtil.dpToPx(20.0F), LoadingResUtil.dpToPx(12.0F), LoadingResUtil.dpToPx(20.0F), LoadingResUtil.dpToPx(12.0F));
        formLayout.addView(saveBtn, saveParams);
        EventManager.sendMethodPath("38c13682121a0a47_2", null, new Object[0]);
    }
    
    private void buildLoadingView() {
        EventManager.sendMethodPath("6074f5d5570e3684", null, new Object[0]);
        loadingView = new LoadingView(context);
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        loadingParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Centred both ways inside container and added last, so the view returned by
        // getContainer() is drawn over the form.
        container.addView(loadingView.getContainer(), loadingParams);
        EventManager.sendMethodPath("6074f5d5570e3684_2", null, new Object[0]);
    }
    
    /**
     * The returned drawable is white with a 0.4dp border, and the border colour switches when the
     * row is focused. buildFocusDrawable chooses between the two strokes by state_focused.
     */
    private Drawable buildRowBackground() {
        EventManager.sendMethodPath("cfbb99b4831eff34", null, new Object[0]);
        GradientDrawable focusedBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
        GradientDrawable normalBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
        focusedBg.setStroke(LoadingResUtil.dpToPx(0.4F), -34816);
        normalBg.setStroke(LoadingResUtil.dpToPx(0.4F), -5526613);
        Drawable drawable = buildFocusDrawable(focusedBg, normalBg);
        EventManager.sendMethodPath("cfbb99b4831eff34_2", null, new Object[0]);
        return drawable;
    }

    /**
     * After this call, show, dismiss, isShowing, getContext, showLoading, hideLoading and the
     * notify methods all become no-ops or return null/false, because their guard fields are null.
     * The views themselves are not removed.
     */
    protected void release() {
        EventManager.sendMethodPath("ff51f59a7794ff79", null, new Object[0]);
        if (loadingView != null) {
            // Hiding before dropping the reference makes sure an overlay that is still spinning is
            // stopped.
            loadingView.hide();
            loadingView = null;
        }

        this.listener = null;
        this.dialog = null;
        this.context = null;
        EventManager.sendMethodPath("ff51f59a7794ff79_2", null, new Object[0]);
    }

    /**
     * Mode 1 lets the back key and outside touches cancel the dialog (which reaches
     * cancelListener) and shows the skip link. Mode 2 blocks both and hides the skip link with
     * INVISIBLE, so the header layout keeps its space. Any other value changes nothing, and after
     * release only the stored mode is updated.
     */
    public void setMode(int mode) {
        EventManager.sendMethodPath("7d0eb0537c082b02", null, new Object[]{new Integer(mode)});
        if (mode == 1 || mode == 2) {
            this.mode = mode;
        }

        if (mode == 1) {
            if (dialog != null) {
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                skipView.setVisibility(View.VISIBLE);
            }
        } else if (mode == 2) {
            if (dialog != null) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                skipView.setVisibility(View.INVISIBLE);
            }
        }
        EventManager.sendMethodPath("7d0eb0537c082b02_2", null, new Object[]{new Integer(mode)});
    }

    public void setListener(VerifyCallback listener) {
        EventManager.sendMethodPath("2a8932d15009de13", null, new Object[]{listener});
        this.listener = listener;
        EventManager.sendMethodPath("2a8932d15009de13_2", null, new Object[]{listener});
    }

    /**
     * Null, empty or unrecognised values leave the previous source in place; for example,
     * setSource("shop") keeps "login".
     */
    public void setSource(String src) {
        EventManager.sendMethodPath("9dcd649e5661a679", null, new Object[]{src});
        if (!TextUtils.isEmpty(src)
                && ("assi".equals(src) || "login".equals(src) || "pay".equals(src) || "accountset".equals(src))) {
            this.source = src;
        }
        EventManager.sendMethodPath("9dcd649e5661a679_2", null, new Object[]{src});
    }

    /**
     * Visibility comes from the stored mode: 2 shows the link and 1 hides it. Call this after
     * setMode so it reflects the final mode.
     */
    public void setSwitchAccountVisible(boolean visible) {
        EventManager.sendMethodPath("3c394f55cca9382c", null, new Object[]{new Boolean(visible)});
        if (mode == 2) {
            switchAccountView.setVisibility(View.VISIBLE);
        }else if( mode == 1 ){
            switchAccountView.setVisibility(View.GONE);
        }
        EventManager.sendMethodPath("3c394f55cca9382c_2", null, new Object[]{new Boolean(visible)});
    }

    /**
     * Both the dialog and root must exist; after release, dialog is null and this does nothing.
     */
    public void show() {
        EventManager.sendMethodPath("c27cf971150cced9", null, new Object[0]);
        if (dialog != null) {
            if (root != null) {
                dialog.show();
            }
        }
        EventManager.sendMethodPath("c27cf971150cced9_2", null, new Object[0]);
    }

    /**
     * Dismisses only when the dialog is actually showing. A dismissal fires the dismissListener
     * registered in createDialog.
     */
    public void dismiss() {
        EventManager.sendMethodPath("ae5ca345bf6aed0a", null, new Object[0]);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        EventManager.sendMethodPath("ae5ca345bf6aed0a_2", null, new Object[0]);
    }

    public Context getContext() {
        EventManager.sendMethodPath("62c00cc20ecb1f9b", null, new Object[0]);
        Context result = context;
        EventManager.sendMethodPath("62c00cc20ecb1f9b_2", null, new Object[0]);
        return result;
    }

    public boolean isShowing() {
        EventManager.sendMethodPath("56c9a21eee0ba676", null, new Object[0]);
        // Returns false once release has nulled the dialog, instead of throwing.
        boolean showing = dialog != null ? dialog.isShowing() : false;
        EventManager.sendMethodPath("56c9a21eee0ba676_2", null, new Object[0]);
        return showing;
    }
    
    /**
     * Back key, reached through ConfirmCallbackAdapter: in mode 1 it cancels the dialog, which
     * reaches cancelListener; in mode 2 the dialog stays open.
     */
    final void handleBack() {
        if (mode == 1 && dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Package-private so other classes in this package can forward a cancel; it is dropped when no
     * listener is set.
     */
    final void notifyCancel() {
        EventManager.sendMethodPath("ac0171bb624b921e", null, new Object[0]);
        if (listener != null) {
            listener.onCancel();
        }
        EventManager.sendMethodPath("ac0171bb624b921e_2", null, new Object[0]);
    }

    final void notifySkip() {
        EventManager.sendMethodPath("7a5b6752a7b389f9", null, new Object[0]);
        if (listener != null) {
            listener.onSkip();
        }
        EventManager.sendMethodPath("7a5b6752a7b389f9_2", null, new Object[0]);
    }
    
    /**
     * Both values are trimmed before they are delivered, so "  abc " arrives as "abc" and
     * whitespace-only input arrives as an empty string. Passing this lets the callback call
     * showLoading, hideLoading or dismiss on the same dialog. nameInput and idInput must have been
     * built, which the constructor guarantees.
     */
    final void submitInput() {
        EventManager.sendMethodPath("07a075ef467bc6f6", null, new Object[0]);
        if (listener != null) {
            listener.onSubmit(this, nameInput.getText().toString().trim(), idInput.getText().toString().trim());
        }
        EventManager.sendMethodPath("07a075ef467bc6f6_2", null, new Object[0]);
    }


    /**
     * The first call shows the "验证中..." overlay and disables skip and submit, so a second submit
     * cannot start while verification is running. Repeated calls do nothing until hideLoading
     * clears verifying.
     */
    public void showLoading() {
        EventManager.sendMethodPath("1bff6dfc5f328d9d", null, new Object[0]);
        if (loadingView != null) {
            if (!verifying) {
                loadingView.show("验证中...");
                skipView.setEnabled(false);
                submitButton.setEnabled(false);
                verifying = true;
            }
        }
        EventManager.sendMethodPath("1bff6dfc5f328d9d_2", null, new Object[0]);
    }

    /**
     * Reverses showLoading only if it actually ran. Calling this while not verifying, or after
     * release, changes nothing, so it can be called on every result path.
     */
    public void hideLoading() {
        EventManager.sendMethodPath("10d487f5365c7f63", null, new Object[0]);
        if (loadingView != null) {
            if (verifying) {
                loadingView.hide();
                skipView.setEnabled(true);
                submitButton.setEnabled(true);
                verifying = false;
            }
        }
        EventManager.sendMethodPath("10d487f5365c7f63_2", null, new Object[0]);
    }
}
