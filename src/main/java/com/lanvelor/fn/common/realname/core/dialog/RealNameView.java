/*
 * Builds a dialog body entirely in code: a rounded white RelativeLayout holding a title row with a
 * tappable tip, a divider, an optional award banner, a message, two button arrangements and a grey
 * notice strip, stacked by BELOW rules against fixed view ids. The constructor builds every view
 * once through initViews, so the public setters only change the text or visibility of views that
 * already exist. setStep switches between a single acknowledge button and a two-button row with
 * the notice strip. Clicks on the tip and the buttons go through one shared ClickListener, which
 * calls the protected on...Click hooks that subclasses override, and every method reports its
 * entry and exit to EventManager.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.fn.common.realname.RealNameManager;
import com.lanvelor.fn.common.realname.core.RealNameService;
import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * Every init method builds its views from the context held by ContextHolder, and the finished tree
 * is reached only through getRootView.
 */
public class RealNameView extends ContextHolder {

	/**
	 * dividerId, titleId, messageId and buttonId are the anchors for the RelativeLayout BELOW
	 * rules that stack the sections, so they must stay distinct among the views inside rootLayout.
	 */
	private int dividerId = 10005;
	private int titleId = 10002;
	private int messageId = 10004;
	private LinearLayout awardTipLayout;
	/**
	 * Only a default: initNoticeSection replaces it with RealNameService tip 12 before the notice
	 * is ever shown.
	 */
	private String noticeText = "温馨提示：填写身份信息后，成年玩家将不受防沉迷影响，可以自由游戏";
	private LinearLayout noticeLayout;
	private View.OnClickListener clickListener;
	private RelativeLayout buttonContainer;
	private int buttonId = 1006;
	private RelativeLayout rootLayout;
	/**
	 * Shown in the title until setTitle is called.
	 */
	private String title = "SMinsss";
	private String message = "您未填写真实姓名及身份证号码，无法充值。请先完善身份信息。"
			+ "您未填写真实姓名及身份证号码，无法充值。请先完善身份信息";
	private String confirmText = "我知道了";
	private String completeText = "完善身份信息";
	/**
	 * tipView, completeButton, confirmButton and knowButton are package-private because
	 * ClickListener matches the clicked view against them by identity.
	 */
	TextView tipView = null;
	TextView completeButton; // 完善信息按钮
	private TextView titleView;
	private TextView messageView;
	TextView confirmButton; // 查看按钮
	/**
	 * Points at the inner two-button row, not at buttonContainer, so hiding it leaves knowButton,
	 * which sits in the same container, unaffected.
	 */
	private View buttonLayout;// 查看按钮 , 完善信息按钮
	View knowButton;

	public RealNameView(Context context) {
		super(context);
		EventManager.sendMethodPath("627e85c168c76487",null,new Object[]{context});
		// The listener has to exist before initViews, because the init methods attach it to the
		// tip and the buttons; creating it later would leave those views with a null listener.
		clickListener = new ClickListener(this);
		initViews();
		EventManager.sendMethodPath("627e85c168c76487_2",null,new Object[]{context});
	}

	/**
	 * Called by ClickListener when the tip in the title row is tapped; the default does nothing,
	 * so a subclass must override it to react.
	 */
	protected void onTipClick() {
		// you should override me
	}

	private void initViews() {
		EventManager.sendMethodPath("5c5238d8555455ae",null,new Object[0]);
		// Created first because every following init step adds its section to rootLayout.
		rootLayout = new RelativeLayout(context);
		initRootBackground();
		initTitleSection();
		initMessageSection();
		initAwardTip();
		// initButtonSection must run before initKnowButton, which adds knowButton into the
		// buttonContainer created here; in the other order that field would still be null.
		initButtonSection();
		initKnowButton();
		initNoticeSection();
		EventManager.sendMethodPath("5c5238d8555455ae_2",null,new Object[0]);
	}

	private void initAwardTip() {
		EventManager.sendMethodPath("fd42db6380b89aaf",null,new Object[0]);
		awardTipLayout = new LinearLayout(context);
		awardTipLayout.setOrientation(LinearLayout.HORIZONTAL);
		awardTipLayout.setBackgroundColor(0xffee9922);

		// 创建一个图标并设置到对话框上
		ImageView noticeIcon = new ImageView(context);
		// Icon and text are laid out side by side, like the notice strip, but on an orange
		// background with white text.
		noticeIcon.setImageDrawable(LoadingResUtil.findDrawable("real_name_award_tip_icon.png"));
		noticeIcon.setPadding(LoadingResUtil.dpToPx(3), LoadingResUtil.dpToPx(3), LoadingResUtil.dpToPx(3), LoadingResUtil
				.dpToPx(3));
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		iconParams.width = LoadingResUtil.dpToPx(25);
		iconParams.height = LoadingResUtil.dpToPx(25);
		iconParams.rightMargin = LoadingResUtil.dpToPx(6);
		awardTipLayout.addView(noticeIcon, iconParams);

		TextView noticeView = new TextView(context);
		noticeView.setTextColor(0xffffffff);
		noticeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(14));
		RealNameService nameService = RealNameService.getInstance();
		// The banner text comes from the realNameAward entry of the RealNameService config, not
		// from a field of this class.
		noticeView.setText(nameService.getConfig().realNameAward.awardTips);// 配置里得到的
		noticeView.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		awardTipLayout.addView(noticeView, textParams);

		awardTipLayout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The banner shares the titleId anchor with the divider, and the -2dp top margin starts it
		// 2dp above the bottom of the title row.
		noticeParams.setMargins(LoadingResUtil.dpToPx(0), LoadingResUtil.dpToPx(-2), LoadingResUtil.dpToPx(0), LoadingResUtil
				.dpToPx(0));
		noticeParams.addRule(RelativeLayout.BELOW, titleId);
		rootLayout.addView(awardTipLayout, noticeParams);
		// Hidden by default and shown only when RealNameManager reports that award tips should
		// appear; setMessage can hide it again for the success message.
		awardTipLayout.setVisibility(View.GONE);
		if (RealNameManager.getInstance().isShowAwardTips()) {
			awardTipLayout.setVisibility(View.VISIBLE);
		}
		EventManager.sendMethodPath("fd42db6380b89aaf_2",null,new Object[0]);
	}

	private void initRootBackground() {
		EventManager.sendMethodPath("3109992080fc2ff8",null,new Object[0]);
		int r = LoadingResUtil.dpToPx(5);
		// Both gradient stops are the same white, so the drawable is a plain fill; it is used only
		// to get 5dp rounded corners.
		GradientDrawable drawable = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xffffffff, 0xffffffff });
		drawable.setCornerRadius(r);
		rootLayout.setBackgroundDrawable(drawable);
		EventManager.sendMethodPath("3109992080fc2ff8_2",null,new Object[0]);
	}

	private void initTitleSection() {
		EventManager.sendMethodPath("6618008f5fdc9e73",null,new Object[0]);
		RelativeLayout titleSection = new RelativeLayout(context);
		
		titleSection.setId(titleId);
		// This local shadows the titleView field; it is stored into the field further down so
		// setTitle can change the text later.
		TextView titleView = new TextView(context);
		titleView.setTextColor(0xff000000);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(20));
		titleView.setText(title);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		titleParams.setMargins(LoadingResUtil.dpToPx(12), LoadingResUtil.dpToPx(12), LoadingResUtil.dpToPx(12), LoadingResUtil
				.dpToPx(12));
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		titleSection.addView(titleView, titleParams);
		this.titleView = titleView;

		TextView questionView = new TextView(context);
		questionView.setPadding(LoadingResUtil.dpToPx(7), LoadingResUtil.dpToPx(7), 0, LoadingResUtil.dpToPx(7));
		questionView.setOnClickListener(clickListener);
		questionView.setTextColor(0xff888888);
		questionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(15));
		RealNameService nameService = RealNameService.getInstance();
		// Tip 0 from RealNameService is treated as HTML, so markup in it is rendered by
		// Html.fromHtml rather than shown literally.
		String txt = nameService.getTip(0);
		questionView.setText(Html.fromHtml(txt));
		questionView.setGravity(Gravity.CENTER);
		questionView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		RelativeLayout.LayoutParams questionParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		questionParams.setMargins(0, LoadingResUtil.dpToPx(15), LoadingResUtil.dpToPx(20), 0);
		questionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		titleSection.addView(questionView, questionParams);
		// INVISIBLE rather than GONE keeps the tip's measured size, so the title row height does
		// not change when setTipVisible toggles it.
		questionView.setVisibility(View.INVISIBLE);
		this.tipView = questionView;

		RelativeLayout.LayoutParams titleSectionParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		rootLayout.addView(titleSection, titleSectionParams);

		View divide = new View(context);
		divide.setId(dividerId);
		RelativeLayout.LayoutParams divideParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		divideParams.height = LoadingResUtil.dpToPx(1);
		// The divider is 1dp high and sits under the title row; the message section anchors itself
		// to this divider.
		divideParams.addRule(RelativeLayout.BELOW, titleId);
		divide.setBackgroundColor(0xffB8B8B8);
		rootLayout.addView(divide, divideParams);
		EventManager.sendMethodPath("6618008f5fdc9e73_2",null,new Object[0]);
	}

	private void initMessageSection() {
		EventManager.sendMethodPath("749ac8034daed4ba",null,new Object[0]);
		LinearLayout messageSection = new LinearLayout(context);
		messageSection.setId(messageId);
		messageSection.setOrientation(LinearLayout.HORIZONTAL);

		TextView messageView = new TextView(context);
		messageView.setTextColor(0xff000000);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(17));
		messageView.setText(message);
		this.messageView = messageView;
		LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		messageSection.addView(messageView, messageParams);

		RelativeLayout.LayoutParams messageSectionParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		messageSectionParams.setMargins(LoadingResUtil.dpToPx(24), LoadingResUtil.dpToPx(24), LoadingResUtil.dpToPx(24),
				LoadingResUtil.dpToPx(24));
		// The message is placed under the divider with 24dp on every side.
		messageSectionParams.addRule(RelativeLayout.BELOW, dividerId);
		rootLayout.addView(messageSection, messageSectionParams);
		EventManager.sendMethodPath("749ac8034daed4ba_2",null,new Object[0]);
	}

	private void initButtonSection() {
		EventManager.sendMethodPath("143cdaf5f8909112",null,new Object[0]);
		buttonContainer = new RelativeLayout(context);
		buttonContainer.setId(buttonId);

		LinearLayout buttonSection = new LinearLayout(context);
		buttonSection.setOrientation(LinearLayout.HORIZONTAL);

		int radius = LoadingResUtil.dpToPx(2);
		GradientDrawable confirmBd = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {
				0xffff7800, 0xffff7800 });
		confirmBd.setCornerRadius(radius);

		TextView confirmButton = new TextView(context);
		confirmButton.setPadding(0 , LoadingResUtil.dpToPx(8), 0 , LoadingResUtil.dpToPx(8));
		confirmButton.setBackgroundDrawable(confirmBd);
		confirmButton.setText(confirmText);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setTextColor(0xffffffff);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(17));
		// The left button is kept as confirmButton; ClickListener sends its clicks to onKnowClick,
		// the same hook as knowButton.
		this.confirmButton = confirmButton;
		this.confirmButton.setOnClickListener(clickListener);

		// Width 0 with weight 1 on both buttons splits the row evenly; margins of 24/12 and 12/24
		// leave 24dp at the outer edges and a 24dp gap between them.
		LinearLayout.LayoutParams confirmButtonParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		confirmButtonParams.setMargins(LoadingResUtil.dpToPx(24), 0, LoadingResUtil.dpToPx(12), LoadingResUtil.dpToPx(24));
		confirmButtonParams.weight = 1;
		buttonSection.addView(confirmButton, confirmButtonParams);

		GradientDrawable completeBd = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xff6495ED, 0xff6495ED });
		completeBd.setCornerRadius(radius);

		TextView completeButton = new TextView(context);
		completeButton.setPadding(0, LoadingResUtil.dpToPx(8), 0, LoadingResUtil.dpToPx(8));
		completeButton.setText(completeText);
		completeButton.setBackgroundDrawable(completeBd);
		completeButton.setGravity(Gravity.CENTER);
		completeButton.setTextColor(0xffffffff);
		completeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(17));
		this.completeButton = completeButton;
		this.completeButton.setOnClickListener(clickListener);

		LinearLayout.LayoutParams completeButtonParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		completeButtonParams.setMargins(LoadingResUtil.dpToPx(12), 0, LoadingResUtil.dpToPx(24), LoadingResUtil.dpToPx(24));
		completeButtonParams.weight = 1;
		buttonSection.addView(completeButton, completeButtonParams);

		RelativeLayout.LayoutParams buttonSectionParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		buttonContainer.addView(buttonSection, buttonSectionParams);
		RelativeLayout.LayoutParams buttonSectionContainerParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The button container sits under the message section, and the notice strip is later
		// anchored under this container.
		buttonSectionContainerParams.addRule(RelativeLayout.BELOW, messageId);
		buttonLayout = buttonSection;
		// The two-button row starts hidden and becomes visible only through setStep(2).
		buttonLayout.setVisibility(View.GONE);
		rootLayout.addView(buttonContainer, buttonSectionContainerParams);
		EventManager.sendMethodPath("143cdaf5f8909112_2",null,new Object[0]);
	}

	private void initKnowButton() {
		EventManager.sendMethodPath("c5268652a5c70eae",null,new Object[0]);
		int radius = LoadingResUtil.dpToPx(2);
		// The same orange as the left button of the two-button row, so step 1 and step 2 show a
		// matching acknowledge button.
		GradientDrawable knowBd = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xffFF7800, 0xffFF7800 });
		knowBd.setCornerRadius(radius);

		TextView knowButton = new TextView(context);
		knowButton.setPadding(0, LoadingResUtil.dpToPx(8), 0, LoadingResUtil.dpToPx(8));
		knowButton.setBackgroundDrawable(knowBd);
		knowButton.setText(confirmText);
		knowButton.setGravity(Gravity.CENTER);
		knowButton.setTextColor(0xffffffff);
		knowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(17));
		this.knowButton = knowButton;
		// Hidden until setStep(1) shows it.
		this.knowButton.setVisibility(View.GONE);
		this.knowButton.setOnClickListener(clickListener);
		RelativeLayout.LayoutParams knowButtonParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		knowButtonParams.setMargins(LoadingResUtil.dpToPx(24), 0, LoadingResUtil.dpToPx(24), LoadingResUtil.dpToPx(24));
		knowButtonParams.addRule(RelativeLayout.BELOW, messageId);
		// knowButton shares buttonContainer with the two-button row; setStep shows one of them and
		// hides the other.
		buttonContainer.addView(knowButton, knowButtonParams);
		EventManager.sendMethodPath("c5268652a5c70eae_2",null,new Object[0]);
	}

	private void initNoticeSection() {
		EventManager.sendMethodPath("443cbed61d54914b",null,new Object[0]);
		noticeLayout = new LinearLayout(context);
		noticeLayout.setOrientation(LinearLayout.HORIZONTAL);
		GradientDrawable noticeBd = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xffe6e5e5,
				0xffe6e5e5 });
		noticeBd.setCornerRadius(LoadingResUtil.dpToPx(5));
		noticeLayout.setBackgroundDrawable(noticeBd);

		// 创建一个图标并设置到对话框上
		ImageView noticeIcon = new ImageView(context);
		noticeIcon.setImageDrawable(LoadingResUtil.findDrawable("pay_real_name_notice.png"));
		noticeIcon.setPadding(LoadingResUtil.dpToPx(3), LoadingResUtil.dpToPx(3), LoadingResUtil.dpToPx(3), LoadingResUtil
				.dpToPx(3));
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		iconParams.width = LoadingResUtil.dpToPx(25);
		iconParams.height = LoadingResUtil.dpToPx(25);
		iconParams.rightMargin = LoadingResUtil.dpToPx(6);
		noticeLayout.addView(noticeIcon, iconParams);

		TextView noticeView = new TextView(context);
		noticeView.setTextColor(0xffa7a3a3);
		noticeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(14));
		RealNameService instance = RealNameService.getInstance();
		// Tip 12 from RealNameService replaces the default noticeText here, so the field's default
		// text is never displayed.
		noticeText = instance.getTip(12);
		noticeView.setText(noticeText);
		noticeView.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		noticeLayout.addView(noticeView, textParams);

		RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Padding is set on the strip itself, not as a margin, so its grey background reaches the
		// edges while the content is inset by 24dp and 18dp.
		noticeLayout.setPadding(LoadingResUtil.dpToPx(24), LoadingResUtil.dpToPx(18), LoadingResUtil.dpToPx(24), LoadingResUtil
				.dpToPx(18));
		// The strip starts visible, so it shows until setStep(1) hides it.
		noticeParams.addRule(RelativeLayout.BELOW, buttonId);
		rootLayout.addView(noticeLayout, noticeParams);
		EventManager.sendMethodPath("443cbed61d54914b_2",null,new Object[0]);
	}

	/**
	 * Called by ClickListener for both confirmButton and knowButton; the default does nothing.
	 */
	protected void onKnowClick() {
		// you should override me
	}

	/**
	 * Called by ClickListener when the right button of the two-button row is tapped; the default
	 * does nothing.
	 */
	protected void onCompleteClick() {
		// you should override me
	}

	/**
	 * Step 1 shows only knowButton, and step 2 shows the two-button row and the notice strip. Any
	 * other value changes nothing, so right after construction both button sets are hidden and the
	 * notice is visible.
	 */
	public void setStep(int step) {
		EventManager.sendMethodPath("accbef82f9db5c6f",null,new Object[]{step});
		switch (step) {
		case 1:
			knowButton.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.GONE);
			noticeLayout.setVisibility(View.GONE);
			break;
		case 2:
			knowButton.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.VISIBLE);
			noticeLayout.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		EventManager.sendMethodPath("accbef82f9db5c6f_2",null,new Object[]{step});
	}

	public void setTitle(String title) {
		EventManager.sendMethodPath("1120d4074def2eaa",null,new Object[]{title});
		this.title = title;
		// Updates the view built in initTitleSection, so the new text shows at once.
		titleView.setText(title);
		EventManager.sendMethodPath("1120d4074def2eaa_2",null,new Object[]{title});
	}

	public void setTipVisible(boolean visible) {
		EventManager.sendMethodPath("bb3093cd69a9f1e1",null,new Object[]{visible});
		if (visible) {
			tipView.setVisibility(View.VISIBLE);
		} else {
			tipView.setVisibility(View.INVISIBLE);
		}
		EventManager.sendMethodPath("bb3093cd69a9f1e1_2",null,new Object[]{visible});
	}

	public void setMessage(String message) {
		EventManager.sendMethodPath("2d21a2383a79d441",null,new Object[]{message});
		// The field keeps the caller's raw text; only the local copy is changed below.
		this.message = message;
		if(!TextUtils.isEmpty(message)){
			// Html.fromHtml treats newlines as whitespace, so they become <br> to keep line
			// breaks: "a\nb" becomes "a<br>b" and is shown on two lines.
			message = message.replace("\n", "<br>");
		}
		// 如果是实名认证成功提示, 则隐藏奖励提示那行
		if (message.contains("您的实名认证信息已认证成功")) {
			awardTipLayout.setVisibility(View.GONE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				RealNameLog.info("设置的信息为：" + Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
			}
		}
		// From API 24 the overload with FROM_HTML_MODE_LEGACY is used; older devices fall back to
		// the single-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			this.messageView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
		} else {
			this.messageView.setText(Html.fromHtml(message));
		}
		// Reports the converted text with <br> tags, not the value stored in the field.
		EventManager.sendMethodPath("2d21a2383a79d441_2",null,new Object[]{message});
	}

	public void setConfirmText(String confirmText) {
		EventManager.sendMethodPath("ffa757b3a4a22c16",null,new Object[]{confirmText});
		this.confirmText = confirmText;
		// Changes the left button of the two-button row only; knowButton keeps the text it was
		// given in initKnowButton.
		this.confirmButton.setText(confirmText);
		EventManager.sendMethodPath("ffa757b3a4a22c16_2",null,new Object[]{confirmText});
	}

	public View getRootView() {
		EventManager.sendMethodPath("e741bf9024bc4fcc",null,new Object[0]);
		// Always the same rootLayout built in the constructor; an Android View can have only one
		// parent, so callers can attach it in one place at a time.
		RelativeLayout root = rootLayout;
		EventManager.sendMethodPath("e741bf9024bc4fcc_2",null,new Object[0]);
		return root;
	}

	public void setCompleteText(String completeText) {
		EventManager.sendMethodPath("95d5eea5eed7f6c6",null,new Object[]{completeText});
		this.completeText = completeText;
		// Changes the text of the right button of the two-button row.
		this.completeButton.setText(completeText);
		EventManager.sendMethodPath("95d5eea5eed7f6c6_2",null,new Object[]{completeText});
	}
}
