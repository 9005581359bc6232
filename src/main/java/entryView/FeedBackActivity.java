/*
 * Collects user feedback from a grid of selectable category tags, a content box and an optional
 * contact box, and submits it through ShopApi.createReport. Submission is gated in onClick: a tag
 * must be picked and content entered, and an empty contact triggers a one-time confirm dialog
 * whose choices either return focus to the contact box or submit anyway. The network callback, or
 * a message 201 posted to the handler, closes the dialog and shows either a success dialog that
 * leaves the page or a failure dialog that keeps it open for a retry. The tag listener writes the
 * chosen category into feedbackType, which onClick and submitWithoutContact read. A right swipe on
 * the root layout or the back icon also leaves the page.
 */
package entryView;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api2.ShopApi;

import app.AppSettings;

import butterknife.OnClick;

import callback.JsonCallback;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.DeviceUtils;
import common.VersionUtils;

import entryView.base.BaseActivity;

import java.util.ArrayList;

import javaBean.ViewFinder;

import manage.AppNetworkManager;

import org.json.JSONObject;

@SuppressLint("InflateParams")
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener
{
	private EditText contentInput = null;
	private EditText contactInput = null;
	/**
	 * Text of the selected tag, set by the tag click listener; it stays null until a tag is
	 * tapped, and while null it blocks submission.
	 */
	private String feedbackType = null;
	/**
	 * Set once the empty-contact dialog has been shown, so a later submit skips the dialog and
	 * sends whatever the contact box holds.
	 */
	private boolean contactConfirmed = false;
	private boolean leaveConfirmed = false;
	private String  customerServiceId =null;
	
	private AppSettings userSession = null;
	private LinearLayout rootLayout = null;
	
	private LinearLayout tagsLayout = null;
	/**
	 * Tag cell currently highlighted; it is kept so its text color can be reset when another tag
	 * is chosen.
	 */
	private View selectedTagView = null;
	
	@Override
	public int getLayoutId() {
		return	R.layout.activity_feedback;
	}

	@Override
	protected void onHandleMessage(Message msg)
	{
		super.onHandleMessage(msg);
		switch (msg.what)
		{
			 
			case 201:
			  onCloseDialog();
				// An arg1 of 100 shows the success dialog; any other value shows the failure
				// dialog.
				if (msg.arg1 == 100) {
					showSuccessDialog();
				 } else {
					showFailureDialog();
				 }
		   	 break;
		   
			default:
				break;
		}
	}

	@Override
	protected void initViews()
	{
		userSession = AppNetworkManager.appConfig;
		// Without the shared config the page closes before any view is looked up or wired.
		if (userSession == null) {
			finish();
			return ;
		}
		
		rootLayout = (LinearLayout) ViewFinder.find(this, R.id.layout_feedback_root);
		// The root layout receives touches so the swipe-to-close gesture in onTouch works over the
		// whole page.
		rootLayout.setOnTouchListener(this);
		
		TextView title = (TextView) ViewFinder.find(this, R.id.text_title);
		title.setText(R.string.str_feedback);
		contentInput = (EditText) ViewFinder.find(this, R.id.edittext_input_content);
		contactInput = (EditText) ViewFinder.find(this, R.id.edittext_input_contact);
		
		TextView button = (TextView) ViewFinder.find(this, R.id.button_submit);
		button.setOnClickListener(this);
		ViewFinder.find(this, R.id.imageview_back).setOnClickListener(this);
		
		customerServiceId = "CUSTOMER_SERVICE_ID";
		
		initFeedbackTags();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		selectedTagView = null;
		userSession = null;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// createVelocityTracker, getScrollVelocity and the xDown/yDown/xMove/yMove fields come
		// from BaseActivity; every event is fed to the tracker so the velocity reflects the
		// gesture so far.
		createVelocityTracker(event);
		CommonUtils.log('i', "XG--->CommonActivity,onTouch,start");
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDown = event.getRawX();
			yDown = event.getRawY();
			break;

		case MotionEvent.ACTION_MOVE:
			xMove = event.getRawX();
			yMove = event.getRawY();
			// The horizontal distance keeps its sign, so only a rightward move can pass the 150
			// check; the vertical drift is taken as an absolute value.
			int xMoveDistance = (int) (xMove - xDown);
			int yMoveDistance = (int) Math.abs(yMove - yDown);
			int velocityX = getScrollVelocity();
	 
			// a fast horizontal swipe to the right closes the page
			if (xMoveDistance > 150 && velocityX > 200 && yMoveDistance < 80) {
				 this.finish();
			}

			break;
		case MotionEvent.ACTION_UP:
			recycleVelocityTracker();
			break;
		}
		
		// Returning true consumes every event, which is needed for ACTION_MOVE and ACTION_UP to
		// keep arriving after ACTION_DOWN.
		return true;
	}
	
	@Override
	@OnClick(R.id.rl_kefu)
	public void onClick(View v) {
		int id = v.getId();
		String content;
		String contact;
		switch (id) {
		case R.id.button_submit:
			content = contentInput.getEditableText().toString();
			contact = contactInput.getEditableText().toString();
			// Checks run in order: category, then content, then contact. The first failing check
			// shows a toast or dialog and stops there.
			if (CommonUtils.isEmpty(feedbackType)) {
				CommonUtils.showToast(this,getString(R.string.str_choose_feedback_type));
			 } else {
				if (CommonUtils.isEmpty(content)) {
					CommonUtils.showToast(this, getString(R.string.str_empty_warnning));
				 } else {
					// An empty contact on the first attempt shows the confirm dialog instead of
					// submitting. For example, an empty contact box with the flag false sets the
					// flag and waits for the dialog choice.
					if (!contactConfirmed) {
						if (CommonUtils.isEmpty(contact)) {
							contactConfirmed = true;
							showLeaveConfirmDialog();
						 } else {
							onShowLoadingDialog(R.layout.dlg_loading_layout);
							submitFeedback(feedbackType, contact, content);
						 }
					 } else {
						onShowLoadingDialog(R.layout.dlg_loading_layout);
						submitFeedback(feedbackType, contact, content);
					 }
				 }
			 }
			break;
		case R.id.imageview_back:
			onBackPressed();
			break;
		case R.id.rl_kefu:
			    showQrCodeDialog();
			break;
		}
	}

	private void showQrCodeDialog() {
		// onInitDialog from the base class prepares currentDialog, which the lines below configure
		// and fill.
		onInitDialog(true);
		currentDialog.setCanceledOnTouchOutside(true);
		currentDialog.setContentView(R.layout.save_code_img);
		currentDialog.show();
		ImageView qr_url = (ImageView) currentDialog.findViewById(R.id.img_qr_url);
		TextView tv_know = (TextView) currentDialog.findViewById(R.id.tv_know);
		RelativeLayout rl_top = (RelativeLayout) currentDialog.findViewById(R.id.rl_top);
		// The QR image address comes from a stored preference; with no stored value the loader
		// receives null.
		String qrurl=ConfigPrefs.getString(this, "qr_url",null);
		network.ImageLoader.loadImage(this, qrurl, qr_url);

		rl_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentDialog.dismiss();
			}
		});
		// Final copy so the anonymous listener can capture the address for saving.
		final String finalQrurl = qrurl;
		tv_know.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves the image first, then closes the dialog.
				CommonUtils.saveImage(finalQrurl, "", FeedBackActivity.this);

				currentDialog.dismiss();
			}
		});
	}

	private void showSuccessDialog()
	{
		new android.support.v7.app.AlertDialog.Builder(this).setMessage(getResources().getText(R.string.str_upload_thanks))
		.setPositiveButton("反馈成功", (dialog, which)-> dismissAndGoBack(dialog, which))
		.setIcon(android.R.drawable.ic_dialog_alert)
		.show();
	}

	private void dismissAndGoBack(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// Leaves the page after a successful submission.
		onBackPressed();
	}

	private void showFailureDialog()
	{
		// The failure dialog only dismisses itself, so the typed content stays in place for
		// another try.
		new android.support.v7.app.AlertDialog.Builder(this).setMessage(getResources().getText(R.string.str_feedback_failed_content)).setPositiveButton(R.string.str_i_know, (dialog, which) -> onDismisDialog(dialog, which)).setIcon(android.R.drawable.ic_dialog_alert).show();
	}
	
	/**
	 * Static because dismissing needs no activity state.
	 */
	private static void onDismisDialog(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}


	private void showLeaveConfirmDialog() {
		new android.support.v7.app.AlertDialog.Builder(this)
				.setMessage(getResources().getText(R.string.str_feedback_input_confirm))
				.setPositiveButton("要留的", (dialog, which) -> focusContactInput(dialog, which))
				.setNegativeButton("不留了", (dialog, which) -> submitWithoutContact(dialog, which))
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}

	private void focusContactInput(DialogInterface dialog, int which) {
		dialog.dismiss();
		contactInput.requestFocus();
	}

	/**
	 * The "no contact" choice reads both boxes again at the moment of choosing and submits them
	 * with the selected type.
	 */
	private void submitWithoutContact(DialogInterface dialog, int which) {
		dialog.dismiss();
		String content = contentInput.getEditableText().toString();
		String contact = contactInput.getEditableText().toString();
		onShowLoadingDialog(R.layout.dlg_loading_layout);
		submitFeedback(feedbackType, contact, content);
	}
	
	private void initFeedbackTags()
	{
		// Tags come from CommonUtils.getFeedbackTags; a null or empty result falls back to the
		// built-in list of eight.
		ArrayList<String> temp = CommonUtils.getFeedbackTags(this);
		String[] sm=new String[]{"APP使用","购物流程","账号问题","发货问题","质量问题","售后问题","支付问题","其他"};

		if(temp==null||temp.size()<1){
			if (temp == null) {
				temp = new ArrayList<>();
			}
            for(String s: sm){
				temp.add(s);
			}
		}

		tagsLayout = (LinearLayout) findViewById(R.id.layout_feedback_tags);

		LayoutInflater inflater = LayoutInflater .from(this); 
		// three tags per row
		int number = 0;
	    // The row count is the tag count divided by three, rounded up. 8 tags gives 8 / 3 = 2,
	    // plus 1 for the remainder, so 3 rows; 9 tags gives exactly 3.
	    if (temp.size() % 3 == 0)
	    {
	      number = temp.size() / 3;
	    }
	    else
	    {
	      number = 1 + temp.size() / 3;
	    }
		// lp fills each row's width. lp1 gives every cell equal weight 1 so three cells share a
		// row. lp2 is a 30 pixel gap between cells, and lp3 is a 15 pixel gap between rows.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.weight = 1;
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(30,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,15);
 
		
		 View.OnClickListener onclicklistener = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Only one tag is highlighted at a time: the previous one returns to grey
					// before the tapped one turns red.
					if (selectedTagView != null) {
						TextView tv = (TextView)ViewFinder.find(selectedTagView, R.id.text_report_tag);
						tv.setTextColor(Color.parseColor("#ff5f5f5f"));
					 }
					selectedTagView = v;
					TextView tv = (TextView)ViewFinder.find(selectedTagView, R.id.text_report_tag);
					tv.setTextColor(Color.parseColor("#fd1d1d"));
					// Each real cell carries its tag text as the view tag, and that text becomes
					// the feedback type sent with the report.
					feedbackType =  (String) v.getTag();
					CommonUtils.log('i', "XG--->Feedback,selected lable="+feedbackType);
				}
			}
			;
	   
			// If the layout has no tag container, no tags are built and submission stays blocked
			// by the empty feedback type.
			if (tagsLayout !=null) {
				for(int i = 0; i < number; i++) {
					LinearLayout ll = new LinearLayout(this);
					ll.setGravity(Gravity.CENTER);
					ll.setLayoutParams(lp);
 
					tagsLayout.addView(ll);

					for (int j = 0; j < 3; j++) {
						int index = i * 3 + j;
						if (index < temp.size()) {
							String entry =  temp.get(index);
							// 将一个itemlayout布局的xml文件转化为view
 							View view = inflater.inflate(R.layout.item_goods_report_gridview, null);
 
						 // The tag text is stored on the view so the shared listener can read it
						 // back.
						 view.setTag(entry);
 
							view.setLayoutParams(lp1);
							view.setOnClickListener(onclicklistener);
							ll.addView(view);
 
							TextView tv = (TextView)ViewFinder.find( view ,  R.id.text_report_tag);
							  tv.setText(entry);
							
							// Spacers go only after the first two cells of a row, so none trails
							// the third.
							if (j < 2) {
	 
								LinearLayout linearLayout1 = new LinearLayout(this);
								linearLayout1.setLayoutParams(lp2);
								ll.addView(linearLayout1);
							}

						} else {							
							// invisible placeholder keeps the row's column widths
							View view = inflater.inflate(R.layout.item_goods_report_gridview, null);
							
							view.setLayoutParams(lp1);
							view.setOnClickListener(onclicklistener);
							view.setBackgroundColor(Color.TRANSPARENT);
							// setClickable(false) must come after setOnClickListener, because
							// setting a listener makes a view clickable. In the other order a
							// placeholder could be tapped and set feedbackType to its null tag.
							view.setClickable(false);
							ll.addView(view);
							
							TextView tv = (TextView)ViewFinder.find( view  ,  R.id.text_report_tag);
							tv.setVisibility(View.INVISIBLE);
							
							// Placeholders fill the row up to three cells. With 8 tags, the
							// last row holds two tags, two spacers and one placeholder.
							if (j < 2) {
								LinearLayout linearLayout1 = new LinearLayout(this);
								linearLayout1.setLayoutParams(lp2);
								ll.addView(linearLayout1);
							}
						}
					}

					// A gap is added between rows but not after the last one.
					if (i < number - 1) {
						LinearLayout linearLayout2 = new LinearLayout(this);
						linearLayout2.setLayoutParams(lp3);
						tagsLayout.addView(linearLayout2);
					}

				}
			}	 
	}

	public   void submitFeedback(String type, String contact, String content)
	{
		// Sends the content, type and contact together with the device model, the app's version
		// code as a string, and its version name.
		ShopApi.createReport(content, type, contact, DeviceUtils.getDeviceModel(), "" + VersionUtils.getVersionCode(this),
				 VersionUtils.getVersionName(this),  new JsonCallback() {
					@Override
					public void onJsonResult(JSONObject json) {
						 // Both the success and the error callback close currentDialog before
						 // showing their result dialog.
						 currentDialog.dismiss();
						 showSuccessDialog();
					}

					@Override
					public void onCodeResult(String code,int type) {
						 currentDialog.dismiss();
						 showFailureDialog();
					}
				});
	}
}
