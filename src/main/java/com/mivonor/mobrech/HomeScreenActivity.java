/*
 * Builds the signed-in user's home dashboard: a grid of service tiles, shortcut links, a balance
 * line, a dealer-only outstanding line and a scrolling news strip. onCreate copies the saved
 * mobile number and PIN into AppUtils, and every request URL built here reads those values.
 * Balance, outstanding, news and version lookups run as parallel AsyncTasks whose onPostExecute
 * writes to the views. The balance enquiry and the downline list start a plain Thread that posts
 * to a main-thread Handler. The downline list opens a searchable dialog, and its rows can open the
 * next level down through doRequestChildTree.
 */
package com.mivonor.mobrech;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * All views here are looked up once in onCreate and then written by the AsyncTask and Handler
 * callbacks, so those callbacks assume onCreate has already run.
 */
public class HomeScreenActivity extends Activity{

	private GridView gridView1;
	private TextView balancetext,outstandingtext,usernametext,usertypetext,textnews;
	private Context context;
	private Button btnbalrefresh,btnshareapp;
	/**
	 * icon and title are parallel arrays set in onCreate: icon[i] is drawn beside title[i], and
	 * the grid click handler reads title[pos]. Both arrays must keep the same length and order.
	 */
	int[] icon;
    String[] title ;
    
	@SuppressLint("ShowToast")
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentdashboarduser);
		context=this;
		
		gridView1 = findViewById(R.id.gridmenu);
		usertypetext=findViewById(R.id.usertypetext);
		usernametext=findViewById(R.id.usernametext);
		balancetext=findViewById(R.id.balancetext);
		outstandingtext=findViewById(R.id.outstandingtext);
		btnbalrefresh=findViewById(R.id.btnbalrefresh);
		btnshareapp=findViewById(R.id.btnshareapp);
		textnews=findViewById(R.id.textnews);
		
		TextView btndashboardreport=findViewById(R.id.textdashboardreport);
		TextView btnreportfree=findViewById(R.id.textreportfree);
		TextView btnsearchmobilefree=findViewById(R.id.searchmobilefree);
		TextView btnpaytransferfree=findViewById(R.id.paytransferfree);
		TextView btntextdashboard=findViewById(R.id.textdashboard);
		TextView btntextbalcode=findViewById(R.id.textbalcode);
		TextView btntextaboutu=findViewById(R.id.textaboutu);
		TextView btntextlogout=findViewById(R.id.textlogout);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// These static fields feed every URL built in this class (balance, outstanding, news,
		// child tree), so they must be set before updatenews, balanceMethod or
		// outstandingbalanceMethod run below. A missing key yields an empty string rather than
		// null.
		AppUtils.RECHARGE_REQUEST_MOBILENO=prefs.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN=prefs.getString("pin", "");
		// Declared final because the refresh-button listener below captures it to repeat the
		// dealer check on every tap.
		final String utyp=prefs.getString("ut_type", "");
		String unm1=prefs.getString("un_name", "");
		
		// Concatenating with "" turns the stored value into display text; a missing preference
		// shows as blank because the default is "".
		usertypetext.setText(""+utyp);
		usernametext.setText(""+unm1);
		
		btnshareapp.setOnClickListener(new View.OnClickListener()
		{
			@Override
            public void onClick(View v)
            {
				try {
					// Opens the system chooser with a plain-text share message, so the user picks
					// the app that sends it. Any failure is only logged.
					Intent sendIntent = new Intent();
			        sendIntent.setAction(Intent.ACTION_SEND);
			        sendIntent.setType("text/plain");
			        sendIntent.putExtra(Intent.EXTRA_TEXT, "RechargeHub India's No 1 Recharge Application. Download from https://play.google.com/store/apps/details?id=com.free2pay.mobrech&hl=en");
			        startActivity(Intent.createChooser(sendIntent, "Share with..."));
				} catch (Exception e) {e.printStackTrace();} 
            }
		});
		
		
		// Each navigation shortcut calls finish() before startActivity, so this screen is not left
		// underneath the new one. overridePendingTransition comes after startActivity so the slide
		// animation applies to that transition.
		btndashboardreport.setOnClickListener(new View.OnClickListener()
		{
			@Override
            public void onClick(View v)
            {
				finish();
				Intent intent = new Intent(HomeScreenActivity.this,DashboardSummary.class);
				startActivity(intent);
				HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            }
		});
		
		btnreportfree.setOnClickListener(new View.OnClickListener()
		{
			@Override
            public void onClick(View v)
            {
				finish();
				Intent intent = new Intent(HomeScreenActivity.this,LastTransActivity.class);
				startActivity(intent);
				HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            }
		});
		
		btnsearchmobilefree.setOnClickListener(new View.OnClickListener()
		{
			@Override
            public void onClick(View v)
            {
				finish();
				Intent intent = new Intent(HomeScreenActivity.this,RechEnqActivity.class);
				startActivity(intent);
				HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            }
		});
		// Unlike the other shortcuts, this one stays on the screen and opens the downline list
		// dialog through DealerListMethod.
		btnpaytransferfree.setOnClickListener(new View.OnClickListener()
		{
			@Override
            public void onClick(View v)
            {
				DealerListMethod();
            }
		});
		
		btntextdashboard.setOnClickListener(new View.OnClickListener()
		{
			@Override
            public void onClick(View v)
            {
				finish();
				Intent intent = new Intent(HomeScreenActivity.this,ReportsActivity.class);
				startActivity(intent);
				HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            }
		});
		
		btntextbalcode.setOnClickListener(new View.OnClickListener()
		{
			@Override
            public void onClick(View v)
            {
				// Builds a chat link to a fixed phone number with the message "Hi" as its text and
				// opens it with ACTION_VIEW. If no installed app can open it, the exception is
				// caught and a toast is shown.
				try {
					String text = "Hi";						
					String toNumber = "915550100100";
					
					text = text.replaceAll("<msg>", URLEncoder.encode("Hi")); 
					
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);
					sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone="+toNumber +"&text=" + text));
					startActivity(sendIntent);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(HomeScreenActivity.this, "Error to send Message.", Toast.LENGTH_LONG).show();
				}
            }
		});
		
		btntextaboutu.setOnClickListener(new View.OnClickListener()
		{
			@Override
            public void onClick(View v)
            {
				finish();
				Intent intent = new Intent(HomeScreenActivity.this,AboutusActivity.class);
				startActivity(intent);
				HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            }
		});
		
		// Logging out only clears "rememberme". commit() writes synchronously, so the flag is
		// stored before LoginActivity starts and reads preferences.
		btntextlogout.setOnClickListener(new View.OnClickListener()
		{
			@Override
            public void onClick(View v)
            {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
				Editor edit = prefs.edit();
				edit.putBoolean("rememberme", false);
				edit.commit();
				
				finish();
				Intent intent = new Intent(HomeScreenActivity.this,LoginActivity.class);
				startActivity(intent);
				HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            }
		});
		
		// Dealers get a 25-entry menu with "Outstanding" at index 5 and a visible outstanding
		// line. Every other user type gets the same 24 entries without it and the line is hidden.
		if(utyp.toLowerCase().equalsIgnoreCase("dealer"))
		{
			outstandingtext.setVisibility(View.VISIBLE);
			
			icon = new int[] { R.drawable.ic_prepaid,R.drawable.ic_dth, R.drawable.ic_postpaid,R.drawable.ic_elect,
					R.drawable.ic_gas,R.drawable.outstanding,R.drawable.spoffer,R.drawable.xpoffer, R.drawable.paymenttransfer, R.drawable.paymentrevart,
					R.drawable.ic_tv, R.drawable.crdlist,R.drawable.dblist, R.drawable.complist,
					R.drawable.reportdispute, R.drawable.balanceinquiry,R.drawable.ic_add,R.drawable.changepin	,R.drawable.ic_profile,R.drawable.ic_user_req,R.drawable.ic_payrequest,
					R.drawable.payreq,R.drawable.rechargeinquiry,R.drawable.ic_key,R.drawable.bank_black};
			title= new String[] { "Prepaid","DTH","Postpaid","Electricity", "GAS", "Outstanding", "Special Offer","Advertisement", "Payment Transfer", "Payment Revert", 
					"DTH Booking", "Credit List", "Debit List", "Complaint List",
					"Complaint", "Balance Enquiry", "Create Downline", "Change PIN","My Profile","Payment Request","MyPayment Req.List", "ChildPayment Req.List","General Info","PIN Security","Bank Details"};
			
					// Only dealers fetch the outstanding amount, both here and on refresh, because
					// only they can see outstandingtext.
					outstandingbalanceMethod();
		}
		else
		{
			outstandingtext.setVisibility(View.GONE);
			icon = new int[] { R.drawable.ic_prepaid,R.drawable.ic_dth, R.drawable.ic_postpaid,R.drawable.ic_elect,
					R.drawable.ic_gas,R.drawable.spoffer,R.drawable.xpoffer, R.drawable.paymenttransfer, R.drawable.paymentrevart,
					R.drawable.ic_tv, R.drawable.crdlist, R.drawable.dblist,R.drawable.complist, 
					R.drawable.reportdispute,R.drawable.balanceinquiry,R.drawable.ic_add,R.drawable.changepin	,R.drawable.ic_profile,
					R.drawable.ic_user_req,R.drawable.ic_payrequest, R.drawable.payreq,R.drawable.rechargeinquiry,R.drawable.ic_key,R.drawable.bank_black};
			title= new String[] { "Prepaid","DTH","Postpaid","Electricity", "GAS", "Special Offer","Advertisement", "Payment Transfer", "Payment Revert", 
					"DTH Booking", "Credit List", "Debit List", "Complaint List",
					 "Complaint", "Balance Enquiry", "Create Downline", "Change PIN","My Profile","Payment Request","MyPayment Req.List", "ChildPayment Req.List","General Info","PIN Security","Bank Details"};	
					
		}
		// The adapter takes the arrays chosen above, so the grid order matches title, which the
		// click handler relies on.
		MenuArrayAdapter adapter = new MenuArrayAdapter(HomeScreenActivity.this, title, icon);		
		gridView1.setAdapter(adapter);
		adapter.notifyDataSetChanged();
 
		// updatenews, balanceMethod and the version check each start their own AsyncTask, so all
		// three requests may run at once. Their results arrive in whatever order the server
		// answers.
		updatenews();
		
		balanceMethod();
		
		// "mplanpref" is written as "true" each time this screen is created, whatever its previous
		// value.
		Editor edit = prefs.edit();
		edit.putString("mplanpref", "true");
		edit.commit();
		
		// Refresh repeats the startup requests: the outstanding total for dealers and the balance
		// for everyone. Each tap starts new tasks without cancelling earlier ones.
		btnbalrefresh.setOnClickListener(new View.OnClickListener()
		{
			@Override
            public void onClick(View v)
            {
				if(utyp.toLowerCase().equalsIgnoreCase("dealer"))
				{
					outstandingbalanceMethod();
				}
				balanceMethod();				
            }
		});
		
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int pos, long l)
            {
            	// The handler picks the destination by the tile's title, not its index, because
            	// positions differ between the two menus. For example, "Special Offer" is at index
            	// 6 for dealers but 5 for others. A title with no matching branch does nothing
            	// when tapped.
            	String selected=	title[pos];
            	
            	if(selected.equalsIgnoreCase("Prepaid"))
            	{
        			finish();
        			Intent intent = new Intent(HomeScreenActivity.this,RechargeActivity.class);
        			startActivity(intent);
        			HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
        		}
            	else if(selected.equalsIgnoreCase("DTH"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,DTHActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Special Offer"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,OffersActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Advertisement"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,BannerActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Postpaid"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,PostpaidActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Electricity"))   
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,UtilityActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("GAS"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,UtilityGASActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("PIN Security"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,PinsecurityActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}            	
            	else if(selected.equalsIgnoreCase("ChildPayment Req.List"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,PaymentreqlistActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("MyPayment Req.List"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,PaymentreqlistmyActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Payment Transfer"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,PaytransferActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Payment Revert"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,PayrevertActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Outstanding"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,OutstandingActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("DTH Booking"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,DTHBookingActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Debit List"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,DebitTransActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Credit List"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,CreditTransActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Create Downline"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,CreateDownlineActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Change PIN"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,ChangepinActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Balance Enquiry"))
            	{
            		// Balance Enquiry stays on this screen and shows the server's message in a
            		// dialog. Any exception from doRequest is swallowed.
            		try {
						doRequest(	); //Balance check.
					} catch (Exception e) {
					} 
        		}
            	else if(selected.equalsIgnoreCase("Complaint"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,ComplaintActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Complaint List"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,ComplainListFragment.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Payment Request"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,PayRequestActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("My Profile"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,MyProfile.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("General Info"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,GeninfoActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
            	else if(selected.equalsIgnoreCase("Bank Details"))
            	{
            		finish();
            		Intent intent = new Intent(HomeScreenActivity.this,BankinfoActivity.class);
            		startActivity(intent);
            		HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            	}
        	}
        });
		
		// The default is "yes", so the first launch checks the store version.
		// DownloadVersion.onPostExecute then stores "no", and later launches skip the check while
		// that value stays.
		String yesno=prefs.getString("yesno", "yes");
		
		try {
			if(yesno.equalsIgnoreCase("yes"))
			{
			DownloadVersion task=new DownloadVersion();
			// From Honeycomb on, execute() runs tasks one after another on a single background
			// thread. THREAD_POOL_EXECUTOR lets this check run alongside the balance and news
			// tasks.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else{
				task.execute();
			}
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * Shows a non-cancelable dialog with the given text and two buttons. UPDATE opens the app's
	 * store listing and NOT NOW just closes the dialog.
	 */
	private void getUpdateDialog(String msg)
	{
        try{
			final Dialog dialog = new Dialog(context);
			dialog.getWindow();
			// The title bar is removed before setContentView, because Android rejects window
			// features requested after content has been added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.customdialog);
			dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			try
			{
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				// Styling is wrapped in its own try so a failure here still lets the dialog show
				// with default styling.
				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2; // style id
			}catch(Exception e){}
			
			TextView title1	=dialog.findViewById(R.id.textViewtitle1);
			title1.setText("Update New Version");
			
			TextView msgg1	=dialog.findViewById(R.id.textViewmsg1);
			msgg1.setText(msg);
			// The message may be longer than the dialog, so the text view scrolls on its own
			// instead of growing.
			msgg1.setMovementMethod(new ScrollingMovementMethod());
			dialog.setCancelable(false);
			
			Button okButton = dialog.findViewById(R.id.BTN_OK1);
			okButton.setText("UPDATE");
			okButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
	            public void onClick(View v)
	            {
					try {
						// The market: scheme is handled by the store app. If nothing handles it,
						// startActivity throws and the catch opens the same listing over https in
						// a browser instead.
						HomeScreenActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.mivonor.mobrech")));						
					} catch (Exception anfe) {
						HomeScreenActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+"com.mivonor.mobrech")));
					}
					
					dialog.dismiss();
	            }
			});
			Button cancelButton = dialog.findViewById(R.id.BTN_CANCEL1);
			cancelButton.setText("NOT NOW");
			cancelButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
	            public void onClick(View v)
	            {
					dialog.dismiss();
	            }
			});
			dialog.show();
        }catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Sets the news strip up as an endless single-line marquee, clears it, and starts DownloadNews
	 * with a URL built from the shared parameter template.
	 */
	private void updatenews()
	{
		// A TextView marquee only scrolls while the view is selected or focused, hence
		// setSelected(true) alongside the ellipsize setting.
		textnews.setSelected(true);
		textnews.setSingleLine(true);
		textnews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A repeat limit of -1 makes the marquee scroll indefinitely.
		textnews.setMarqueeRepeatLimit(-1);
		textnews.setHorizontallyScrolling(true);	
		textnews.setFocusableInTouchMode(true);
		textnews.setText("");
		
		// The request text is the word "news", a space and the user's PIN. It is URL-encoded
		// before substitution, so the space becomes "+".
		String message="news "+AppUtils.RECHARGE_REQUEST_PIN;
		
		String URL = "https://rechargeapi.example/ReCharge/APIs.aspx?";			   
		  
		   // RECHARGE_REQUEST_URL_PARAMETERS is a template whose "<message>" and "<mobile_number>"
		   // placeholders are replaced here. The result is appended to the base URL after its "?".
		   URL += AppUtils.RECHARGE_REQUEST_URL_PARAMETERS
			   .replaceAll("<message>", URLEncoder.encode(message))
			   .replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);	  
		   
		   DownloadNews task=new DownloadNews();
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){ task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URL);}
			else{ task.execute(URL);}
	}
	
/**
 * Builds the outstanding-balance URL with the user's mobile number and PIN in place of "<mob>" and
 * "<pin>", then fetches it in parallel through DownloadOutBal.
 */
private void outstandingbalanceMethod() {
		
		String URL = "https://rechargeapi.example/Recharge/AndroidApi.asmx/OutstadingBalance?MobileNo=<mob>&PinNo=<pin>";			   
		  
		   URL = URL.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN)
				    .replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);
		   		   
           DownloadOutBal task=new DownloadOutBal();
           if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){ task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URL);}
           else{ task.execute(URL);}
           
	}
	
/**
 * Fetches the outstanding data in the background and, on the main thread, sums the amounts into a
 * signed total for outstandingtext.
 */
public class DownloadOutBal  extends AsyncTask<String, Void, String> 
{	 
	   @Override
	   protected String doInBackground(String... urls) 
	   {
		   String response="";
	   	// Only one URL is ever passed, but with several the response of the last one would be the
	   	// one returned. Any exception yields "".
	   	for (String url : urls) 
	       {	
	  		  try{	response= CustomHttpClient.executeHttpGet(url);
	  		  	System.out.println("out bal="+response);
	       	}catch (Exception e){e.printStackTrace();response="";}
	   	}
			   return response;
	   }
	   
	  @SuppressLint("DefaultLocale")
	protected void onPostExecute(String response)
	  {	
		  // An empty or null response leaves outstandingtext showing whatever it had before.
		  if (response == null || response.equals("")) {
		  	} else {
		  		
		  		// The server returns a single JSON object; wrapping it in brackets lets it be read
		  		// as a one-element array.
		  		response = "[" + response + "]";
		  		try {
					JSONArray json = new JSONArray(response);										
					String Status = "",OutBal="";
					// If several objects were present, only the last one's Status and Data would
					// be kept.
					for (int j=0; j<json.length(); j++) 
					{
						JSONObject jObj = json.getJSONObject(j);	
						 Status = jObj.getString("Status").trim();
						 OutBal = jObj.getString("Data").trim();
					} 
							
					if(Status.equalsIgnoreCase("True"))
					{	
						// Here Data is already a JSON array text listing the amounts, unlike the
						// balance reply, which needs brackets added.
						JSONArray json2 = new JSONArray(OutBal);			
						double OutBall=0.0;
						for (int c=0; c<json2.length(); c++) 
						{
							JSONObject jObj2 = json2.getJSONObject(c);	
							String	 Outstatding = jObj2.getString("Outstatding").trim();
							
							// a leading "-" marks a credit amount
							if(Outstatding.contains("-"))
							{
								// Any "-" in the amount is stripped and the remaining value
								// subtracted. For example, entries "250", "-100" and "30" give 250
								// − 100 + 30 = 180.0.
								Outstatding=Outstatding.replace("-", "").trim();
								
								double bll=Double.parseDouble(Outstatding);
							 	System.out.println("bll=="+bll);
							 	
							 	OutBall=OutBall-bll;
							}
							else
							{
								double bll=Double.parseDouble(Outstatding);
								 System.out.println("bll=="+bll);
								 
								 OutBall=OutBall+bll;
							}							
						}	
						
						// A negative total is shown with its minus sign and "(Cr)", for example "₹
						// -70.0 (Cr)". Zero or positive shows "(Dr)", for example "₹ 180.0 (Dr)".
						// Double concatenation always adds a decimal part.
						if(OutBall<0)
						{
							outstandingtext.setText("\u20B9 "+OutBall+" (Cr)");
						}
						else
						{
							outstandingtext.setText("\u20B9 "+OutBall+" (Dr)");
						}
						
					}			
			
				}catch (Exception e) {}	
		  		}    	
	  }
}
	
	/**
	 * Builds the balance URL from the stored mobile number and PIN and fetches it in parallel
	 * through DownloadBal.
	 */
	private void balanceMethod() {
		
		String URL = "https://rechargeapi.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";			   
		  URL = URL.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN)
				    .replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);
		   
          DownloadBal task=new DownloadBal();
          if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){ task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URL);}
          else{ task.execute(URL);}
           
	}
	
/**
 * Fetches the account balance in the background and writes the last "Balance" value found into
 * balancetext.
 */
public class DownloadBal  extends AsyncTask<String, Void, String> 
{	 
	   @Override
	   protected String doInBackground(String... urls) 
	   {
		   String response="";
	   	for (String url : urls) 
	       {	
	  		  try{	response= CustomHttpClient.executeHttpGet(url);
	  		  	System.out.println("bal="+response);
	       	}catch (Exception e){e.printStackTrace();response="";}
	   	}
			   return response;
	   }
	   
	  @SuppressLint("DefaultLocale")
	protected void onPostExecute(String response)
	  {	
		  // As with the outstanding task, an empty reply leaves the previous balance text in
		  // place.
		  if (response == null || response.equals("")) {
		  	} else {
		  		
		  		response = "[" + response + "]";
		  		try {
					JSONArray json = new JSONArray(response);										
					String Status = "",Data="";
					for (int j=0; j<json.length(); j++) 
					{
						JSONObject jObj = json.getJSONObject(j);	
						 Status = jObj.getString("Status").trim();
						 Data = jObj.getString("Data").trim();
					} 
							
					if(Status.equalsIgnoreCase("True"))
					{	
						
						// In this reply Data holds a single object, so it is bracketed to parse as
						// a one-element array. An empty Data becomes "[]", which leaves blnc empty
						// and shows just "₹ ".
						Data = "[" + Data + "]";
						
						JSONArray json2 = new JSONArray(Data);			
						String blnc = "";
						for (int c=0; c<json2.length(); c++) 
						{
							JSONObject jObj2 = json2.getJSONObject(c);	
							blnc = jObj2.getString("Balance").trim();
						}
						
						 balancetext.setText("\u20B9 "+blnc);	
					}			
			
				}catch (Exception e) {}	
		  		}    	
	  }
}	
	
	/**
	 * Shows a blocking progress dialog, fetches the balance on a background thread, and shows the
	 * reply's "Message" in an info dialog when Status is "True".
	 */
	private void doRequest() throws Exception
	{
		
		final Dialog progressDialog = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);
	    LayoutInflater li = LayoutInflater.from(this);
		final View dialogView = li.inflate(R.layout.remove_border_pdialog, null);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(dialogView);
		WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
		// The dialog is moved down by a quarter of the screen height from its default position,
		// for example 480 px on a 1920-px-tall display.
		int pos = this.getResources().getDisplayMetrics().heightPixels / 4;
		wmlp.y = pos;
		progressDialog.getWindow().setAttributes(wmlp);
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		// The network call runs on this thread. res is written here and read by the handler only
		// after the message is posted, so the handler sees the finished reply.
		new Thread() 
		{
			String res= "";

			@Override
			public void run() 
			{
				try 
				{
					  String URL = "https://rechargeapi.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";			   
					   
					    URL = URL.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN)
							    	 .replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);
					    
					   try{
						   
					   res= CustomHttpClient.executeHttpGet(URL);
					   
				}catch (Exception e){e.printStackTrace();}					
				
				}catch (Exception e) {e.printStackTrace();}
				
				// The "what = 2" message is posted even when the request failed, so the progress
				// dialog is always dismissed. The bundle's "done" text is never read.
				Message msg = Message.obtain();
				msg.what = 2;
				Bundle bundle = new Bundle();
				bundle.putString("text", "done");
				msg.setData(bundle);
				grpmessageHandler.sendMessage(msg);
			}


			// This field initializer runs while the anonymous Thread is being constructed on the
			// calling (UI) thread. The Handler therefore binds to the main looper, and
			// handleMessage may touch views.
			private Handler grpmessageHandler = new Handler() 
			{
				@Override
				public void handleMessage(Message msg) 
				{
					super.handleMessage(msg);
					switch (msg.what)
					{
						case 1: break;
						case 2:
						{
							progressDialog.dismiss();
							String	 Status="",Msg="";
							// An empty reply, a Status other than "True" or a parse error ends
							// with the dialog dismissed and nothing else shown.
							if (res != null) 
							{
								if (res.equals("")) 
								{} else
								{ res="["+res+"]";
								try 
								{   JSONArray json = new JSONArray(res);
									for (int j=0; j<json.length(); j++) 
									{
										JSONObject jObj = json.getJSONObject(j);	
										Status = jObj.getString("Status").trim();
										Msg = jObj.getString("Message").trim();
									}
									if(Status.equalsIgnoreCase("True"))
									{
										getInfoDialog(Msg);
									}
								}catch (Exception e) {}	}	}
						}break;
					}
				}
			};
		}.start();
	}

	/**
	 * Shows a non-cancelable "Info" dialog with the given message. Both buttons simply dismiss it,
	 * so the user must tap one to close it.
	 */
	private void getInfoDialog(String msg) {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		try {
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception e) {
		}

		TextView title1 = dialog.findViewById(R.id.textViewtitle1);
		title1.setText("Info");

		TextView msgg1 = dialog.findViewById(R.id.textViewmsg1);
		msgg1.setText(msg);
		msgg1.setMovementMethod(new ScrollingMovementMethod());
		dialog.setCancelable(false);

		Button okButton = dialog.findViewById(R.id.BTN_OK1);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button cancelButton = dialog.findViewById(R.id.BTN_CANCEL1);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();

	}
	
	 /**
	  * Back finishes this activity and sends the whole task to the background instead of returning
	  * to a previous screen.
	  */
	 @Override
		public void onBackPressed() { 
			  finish();
			  moveTaskToBack(true);
			  HomeScreenActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
		}	
     
	 /**
	  * Maps the stored user type to a numeric level and opens the downline list for the signed-in
	  * user. The empty UserId and UserMobileNo parameters request the user's own direct children.
	  */
	 protected void DealerListMethod() 
		{
         	String URL = "https://rechargeapi.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=&UserMobileNo=";	   
		   
		   URL = URL.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN)
				    	.replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);	   		   
		   
		   SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
		   String ut=prefs.getString("ut_type", "");
		   String unm=prefs.getString("un_name", "");
		   		   
		   // Levels are admin 4, masterdistributor 3, distributor 2, dealer 1 and any other type
		   // 0. ChildAdapter shows the drill-down button only when the level is above 1.
		   if(ut.toLowerCase().equalsIgnoreCase("admin"))
		   {
			   try {
				   doRequestChild(URL,4,AppUtils.RECHARGE_REQUEST_MOBILENO,unm);
			   } catch (Exception e) {}
		   }
		   else if(ut.toLowerCase().equalsIgnoreCase("masterdistributor"))
		   {
			   try {
				   doRequestChild(URL,3,AppUtils.RECHARGE_REQUEST_MOBILENO,unm);
			   } catch (Exception e) {}
		   }
		   else if(ut.toLowerCase().equalsIgnoreCase("distributor"))
		   {
			   try {
				   doRequestChild(URL,2,AppUtils.RECHARGE_REQUEST_MOBILENO,unm);
			   } catch (Exception e) {}
		   }
		   else if(ut.toLowerCase().equalsIgnoreCase("dealer"))
		   {
			   try {
				   doRequestChild(URL,1,AppUtils.RECHARGE_REQUEST_MOBILENO,unm);
			   } catch (Exception e) {}
		   }	
		   else 
		   {
			   try {
				   doRequestChild(URL,0,AppUtils.RECHARGE_REQUEST_MOBILENO,unm);
			   } catch (Exception e) {}
		   }
		}
    
		/**
		 * Same progress-dialog, thread and handler pattern as doRequest. The handler parses the
		 * child list into ChildBean items and either reports "Child not available." or opens a
		 * searchable list dialog. usertyp is passed to the adapter to decide whether rows can be
		 * opened further.
		 */
		private void doRequestChild(final String url,final int usertyp,final String mobileno, final String unm) throws Exception
		{	
			final Dialog progressDialog = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);
			LayoutInflater li = LayoutInflater.from(this);
			final View dialogView = li.inflate(R.layout.remove_border_pdialog, null);
			progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(dialogView);
			WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
			int pos = this.getResources().getDisplayMetrics().heightPixels / 4;
			wmlp.y = pos;
			progressDialog.getWindow().setAttributes(wmlp);
			progressDialog.setCancelable(false);
			progressDialog.show();
			
			new Thread() 
			{	
				String res= "";

				@Override
				public void run() 
				{
					try 
					{
						   try 
						   {
							    // A failed request leaves res empty, which the handler treats as
							    // an empty list.
							    res= CustomHttpClient.executeHttpGet(url);
							}
						   catch (Exception e) 
						   {
							    res="";
							    e.printStackTrace();
							}
						   Message msg = Message.obtain();
						   msg.what = 2;
						   Bundle bundle = new Bundle();
						   bundle.putString("text", "done");
						   msg.setData(bundle);
						   grpmessageHandler.sendMessage(msg);
				   }
				 catch (Exception e) {e.printStackTrace();}
				}

				private Handler grpmessageHandler = new Handler() 
				{
					@Override
					public void handleMessage(Message msg) 
					{
						super.handleMessage(msg);
						switch (msg.what)
						{
							case 1: break;
							case 2:
							{
								progressDialog.dismiss();	
								
					 		   	List<ChildBean>	 items=new ArrayList<ChildBean>();
								
					 		   	if (res != null) 
					 		   	{
					 		   		if (res.equals("")) {items.clear();} 
					 		   		else 
					 		   		{           res = "[" + res + "]";
					 		   		String Status = "", Data="";
									try 
									{							
										JSONArray json = new JSONArray(res);
										for (int j=0; j<json.length(); j++) 
										{
											JSONObject jObj = json.getJSONObject(j);											
											Status = jObj.getString("Status").trim();
											Data = jObj.getString("Data").trim();
										}
										
										if(Status.equalsIgnoreCase("True"))
										{
											items.clear();
											JSONArray json2 = new JSONArray(Data);
											String UserId = "", UserName = "",FirstName="",LastName="",MobileNo="",BalanceS="";	
											
											for (int c=0; c<json2.length(); c++) 
											{
												JSONObject jObj2 = json2.getJSONObject(c);
												
												UserId = jObj2.getString("UserId").trim();
												UserName = jObj2.getString("UserName").trim();
												FirstName = jObj2.getString("FirstName").trim();
												LastName = jObj2.getString("LastName").trim();
												MobileNo = jObj2.getString("MobileNo").trim();
												// A record without "Balance" gets "0", but a record
												// missing any other field throws. The outer catch
												// then empties the whole list.
												try
												{
													BalanceS = jObj2.getString("Balance").trim();
												}catch(Exception e){BalanceS="0";}
												
												ChildBean child = new ChildBean();
												
												child.setUserId(UserId);
												child.setUserName(UserName);
												child.setFirstName(FirstName);
												child.setLastName(LastName);
												child.setMobileNo(MobileNo);
												child.setBalance(BalanceS);
											
												items.add(child);
											}
										}
										else
										{items.clear();}				
										}catch (Exception e) {items.clear();}	}	} else {items.clear();}
									// An empty list (from an empty reply, a Status other than
									// "True" or any parse error) shows an info dialog instead of
									// the list.
									if(items.size()<=0)
									{										
										getInfoDialog("Child not available.");
									}
									else
									{
										final Dialog dialog = new Dialog(HomeScreenActivity.this);
										// Window flags and the no-title feature are set before
										// setContentView, which requestWindowFeature requires.
										dialog.getWindow().setFlags(
												WindowManager.LayoutParams.FLAG_DIM_BEHIND,
												WindowManager.LayoutParams.FLAG_DIM_BEHIND);
										dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

										LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
										final View   view2 = inflater.inflate(R.layout.contactsearchh,
												null);

										dialog.setContentView(view2);
										dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
												LayoutParams.MATCH_PARENT);
										try {
											dialog.getWindow().setBackgroundDrawable(
													new ColorDrawable(Color.TRANSPARENT));
											dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2; 
										} catch (Exception e) {}
										dialog.show();
										
										// The views are looked up on view2, the inflated content,
										// so the lookups work even though the dialog is already
										// showing.
										TextView texttitle110	=view2.findViewById(R.id.texttitle110);
										final EditText EditText01  =view2.findViewById(R.id.EditText01);										
										Button rechbtnhghtariff=view2.findViewById(R.id.rechbtnhghtariff);
										ListView ListView01=view2.findViewById(R.id.ListView01);
										// allItems is a separate copy that the filter always
										// searches. items is only the list currently displayed,
										// which publishResults replaces.
										List<ChildBean>allItems=new ArrayList<ChildBean>();
										allItems.addAll(items);
																				
										EditText01.setText("");
										// The dialog title shows whose children are listed, as
										// "mobile - name".
										texttitle110.setText(mobileno+" - "+unm);
										
										final ChildAdapter adapterChild = new ChildAdapter(HomeScreenActivity.this, items,allItems,dialog,usertyp);
										ListView01.setAdapter(adapterChild);
										adapterChild.notifyDataSetChanged();

										EditText01.addTextChangedListener(new TextWatcher() 
										{
											@Override
											public void onTextChanged(CharSequence s, int start,
													int before, int count) 
											{
												// "-" restores the full list
												if(s.length()<=0)
												{
													// The filter runs asynchronously, so results for
													// fast typing arrive after the keystroke that
													// triggered them.
													adapterChild.getFilter().filter("-");
												}
												else
												{
													adapterChild.getFilter().filter(s);
												}
											}

											@Override
											public void beforeTextChanged(CharSequence s, int arg1,
													int arg2, int arg3) {}

											@Override
											public void afterTextChanged(Editable s) {}
										});
										
								}
							}break;
						}
					}
				};
			}.start();
		}
		
		
		/**
		 * Lists child accounts in the downline dialog, filters them by a search string, and offers
		 * a button to open the next level down when the level allows it.
		 */
		public class ChildAdapter extends BaseAdapter
		{
			private Activity activity ;
			private List<ChildBean> items;
			private List<ChildBean> allItems;
			private LayoutInflater inflater;      
             /**
              * Level of the list being shown. Rows show the drill-down button only while it is
              * above 1, and a tap lowers it by one before requesting the next level.
              */
             private int usertyp;
             /**
              * The dialog that hosts this list; it is dismissed before the next level is fetched
              * so only one list dialog is open.
              */
             private Dialog viewDialog;
    		
    		public ChildAdapter(Activity activity, List<ChildBean> items, List<ChildBean> allItems, Dialog viewDialog, final int usertyp) 
    		{	
    			this.activity = activity;
    			this.items=items;
    								
    			this.usertyp=usertyp;        	
    			this.allItems=allItems;
                this.viewDialog=viewDialog;
    			
    			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);   	
    		}
    		      
    		@Override
    		public int getCount() {
    			// Rows come from items, which the filter swaps out. getItem and getItemId are not
    			// used to read rows.
    			return items.size();
    		}
     
    		@Override
    		public Object getItem(int location) {
    			return null;
    		}
     
    		@Override
    		public long getItemId(int position) {
    			return 0;
    		}

    		private Filter recordFilter;
    		 
    		/**
    		 * Created on first use and reused, so every keystroke goes through the same Filter
    		 * instance.
    		 */
    		public Filter getFilter(){
    		if (recordFilter == null)
    		recordFilter = new RecordFilter();
    		 
    		return recordFilter;
    		}
    		 
    		private class RecordFilter extends Filter{
    	    	
    			@Override
    			protected FilterResults performFiltering(CharSequence sequence) {
    			FilterResults filterResults = new FilterResults();
    			 
    			// A null text or the "-" marker sent for an empty box returns the full list. Any
    			// other text filters allItems.
    			if (sequence != null && !sequence.equals("-"))
    			{
    			List<ChildBean> foundItems = new ArrayList<ChildBean>();
    				for (ChildBean r : allItems)
    				{
    				// Case-insensitive substring match on user name, first name, last name or
    				// mobile number. For example, "ra" matches a user name "RAM01" or a first name
    				// "Suraj".
    				if (   r.getUserName().toUpperCase().contains(sequence.toString().toUpperCase()) 
    					|| r.getFirstName().toUpperCase().contains(sequence.toString().toUpperCase()) 
    					|| r.getLastName().toUpperCase().contains(sequence.toString().toUpperCase())
    					|| r.getMobileNo().toUpperCase().contains(sequence.toString().toUpperCase()))
    					
    						foundItems.add(r);
    				}
    			 
    			filterResults.values = foundItems;
    			filterResults.count = foundItems.size();
    			} 
    			else
    			{	
    			filterResults.values = allItems;
    			filterResults.count = allItems.size();
    			}
    			return filterResults;
    			}
     
    			@Override
    			protected void publishResults(CharSequence sequence, FilterResults fResults) {
    				 
    			// Whatever the count, items becomes the result list and the list is redrawn. A
    			// count of 0 shows an empty list.
    			if (fResults.count == 0)
    			{
    				items =(List<ChildBean>)fResults.values;
        			ChildAdapter.this.notifyDataSetChanged();
				}				
    			else
    			{
    				items =(List<ChildBean>)fResults.values;
    			ChildAdapter.this.notifyDataSetChanged();
    			}
    		}
    		}
    		 
    		@Override
    		public View getView(int position, View convertView, ViewGroup parent) {
		
    			// Row views are recycled when Android passes one back, so every field and listener
    			// below is reset for each position.
    			if (convertView == null)
    				convertView = inflater.inflate(R.layout.childtreelistrow, null);   			
    			
    			TextView spinnerTarget1 =convertView.findViewById(R.id.spinnerTarget1);
    			Button btntransfer=convertView.findViewById(R.id.btntransfer);
    			Button btnchild=convertView.findViewById(R.id.btnchild);
    			
    			final ChildBean child=items.get(position);
    				
    			// Each row shows three lines: "username (first last)", then the mobile number,
    			// then the balance text, for example "user1 (A B)", "9000000000", "150.00".
    			String name=child.getUserName()+" ("+child.getFirstName()+" "+child.getLastName()+")";
    			spinnerTarget1.setText(name+"\n"+child.getMobileNo()+"\n"+child.getBalance()); 
    			
    			 // The transfer button is hidden in both branches. Only the drill-down button
    			 // depends on the level.
    			 if(usertyp>1)
 	 	   		{
    				btnchild.setVisibility(View.VISIBLE);
    				btntransfer.setVisibility(View.GONE);
    			}    	
 	 	   		else
 	 	   		{
 	 	   			btnchild.setVisibility(View.GONE);
 	 	   			btntransfer.setVisibility(View.GONE);
    			}    	
    			
    			 btnchild.setOnClickListener(new View.OnClickListener()
    			 {
    				 @Override
 		            public void onClick(View v)
 		            {
    					 // The level drops by one before the request. For example, an admin list
    					 // at 4 opens a list at 3, then 2 and then 1, where the drill-down button
    					 // disappears.
    					 usertyp=usertyp-1;
    					 String mob=child.getMobileNo();
    					 String userId=child.getUserId();
    					 String userName=child.getUserName();
    					 // The current list dialog is closed before the next level's request and
    					 // progress dialog start.
    					 viewDialog.dismiss();
    					 try {
    						 doRequestChildTree(usertyp, userId, mob, userName);
						} catch (Exception e) {	}
 		            }
    			 });
     			
    			return convertView;
    		} 
		}
		
		/**
		 * Same flow as doRequestChild, but the URL carries the selected child's UserId and mobile
		 * number, so the reply lists that child's own children. The dialog title shows the child's
		 * mobile and user name, and the lowered level goes to the new adapter.
		 */
		private void doRequestChildTree(final int usertyp,final String userId, final String mobileno, final String unm) throws Exception
		{	
			final Dialog progressDialog = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);
			LayoutInflater li = LayoutInflater.from(this);
			final View dialogView = li.inflate(R.layout.remove_border_pdialog, null);
			progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(dialogView);
			WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
			int pos = this.getResources().getDisplayMetrics().heightPixels / 4;
			wmlp.y = pos;
			progressDialog.getWindow().setAttributes(wmlp);
			progressDialog.setCancelable(false);
			progressDialog.show();
				
			new Thread() 
			{		
				String res= "";

				@Override
				public void run() 
				{
					try 
					{
						   try 
						   {
							   String URL = "https://rechargeapi.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=<uid>&UserMobileNo=<umob>";	   
							   
							   URL = URL.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN)
									    	 .replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO)
									    	 .replaceAll("<uid>", userId)
									    	 .replaceAll("<umob>", mobileno);	  
							   
							    res= CustomHttpClient.executeHttpGet(URL);
							}
						   catch (Exception e) 
						   {
							    res="";
							    e.printStackTrace();
							}
						   Message msg = Message.obtain();
						   msg.what = 2;
						   Bundle bundle = new Bundle();
						   bundle.putString("text", "done");
						   msg.setData(bundle);
						   grpmessageHandler.sendMessage(msg);
				   }
				 catch (Exception e) {e.printStackTrace();}
				}					

				private Handler grpmessageHandler = new Handler() 
				{
					@Override
					public void handleMessage(Message msg) 
					{
						super.handleMessage(msg);
						switch (msg.what)
						{
							case 1: break;
							case 2:
							{
								progressDialog.dismiss();	
								
					 		   	List<ChildBean>	 items=new ArrayList<ChildBean>();
								
					 		   	if (res != null) 
					 		   	{
					 		   		if (res.equals("")) {items.clear();} 
					 		   		else 
					 		   		{           res = "[" + res + "]";
					 		   		String Status = "", Data="";
									try 
									{							
										JSONArray json = new JSONArray(res);
										for (int j=0; j<json.length(); j++) 
										{
											JSONObject jObj = json.getJSONObject(j);											
											Status = jObj.getString("Status").trim();
											Data = jObj.getString("Data").trim();
										}
										
										if(Status.equalsIgnoreCase("True"))
										{
											items.clear();
											JSONArray json2 = new JSONArray(Data);
											String UserId = "", UserName = "",FirstName="",LastName="",MobileNo="",BalanceS="";	
											
											for (int c=0; c<json2.length(); c++) 
											{
												JSONObject jObj2 = json2.getJSONObject(c);
												
												UserId = jObj2.getString("UserId").trim();
												UserName = jObj2.getString("UserName").trim();
												FirstName = jObj2.getString("FirstName").trim();
												LastName = jObj2.getString("LastName").trim();
												MobileNo = jObj2.getString("MobileNo").trim();
												try
												{
													BalanceS = jObj2.getString("Balance").trim();
												}catch(Exception e){BalanceS="0";}
												
												ChildBean child = new ChildBean();
												
												child.setUserId(UserId);
												child.setUserName(UserName);
												child.setFirstName(FirstName);
												child.setLastName(LastName);
												child.setMobileNo(MobileNo);
												child.setBalance(BalanceS);
											
												items.add(child);
											}
										}
										else
										{items.clear();}				
										}catch (Exception e) {items.clear();}	}	} else {items.clear();}
									if(items.size()<=0)
									{										
										getInfoDialog("Child not available.");
									}
									else
									{
										
										final Dialog dialog = new Dialog(HomeScreenActivity.this);
										dialog.getWindow().setFlags(
												WindowManager.LayoutParams.FLAG_DIM_BEHIND,
												WindowManager.LayoutParams.FLAG_DIM_BEHIND);
										dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

										LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
										final View   view2 = inflater.inflate(R.layout.contactsearchh,
												null);

										dialog.setContentView(view2);
										dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
												LayoutParams.MATCH_PARENT);
										try {
											dialog.getWindow().setBackgroundDrawable(
													new ColorDrawable(Color.TRANSPARENT));
											dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2; 
										} catch (Exception e) {}
										dialog.show();
										
										TextView texttitle110	=view2.findViewById(R.id.texttitle110);
										final EditText EditText01  =view2.findViewById(R.id.EditText01);										
										Button rechbtnhghtariff=view2.findViewById(R.id.rechbtnhghtariff);
										ListView ListView01=view2.findViewById(R.id.ListView01);
										List<ChildBean>allItems=new ArrayList<ChildBean>();
										allItems.addAll(items);
																				
										EditText01.setText("");
										texttitle110.setText(mobileno+" - "+unm);
										
										final ChildAdapter adapterChild = new ChildAdapter(HomeScreenActivity.this, items,allItems,dialog,usertyp);
										ListView01.setAdapter(adapterChild);
										adapterChild.notifyDataSetChanged();

										EditText01.addTextChangedListener(new TextWatcher() 
										{
											@Override
											public void onTextChanged(CharSequence s, int start,
													int before, int count) 
											{
												if(s.length()<=0)
												{
													adapterChild.getFilter().filter("-");
												}
												else
												{
													adapterChild.getFilter().filter(s);
												}
											}

											@Override
											public void beforeTextChanged(CharSequence s, int arg1,
													int arg2, int arg3) {}

											@Override
											public void afterTextChanged(Editable s) {}
										});
										
								}
							}break;
						}
					}
				};
			}.start();
		}

/**
 * Fetches the news text in the background and shows it in the marquee strip; an empty reply or any
 * error clears the strip.
 */
public class DownloadNews  extends AsyncTask<String, Void, String> 
{	 
	   @Override
	   protected String doInBackground(String... urls) 
	   {
		   String response="";
	   	for (String url : urls) 
	       {	
	  		  try{	response= CustomHttpClient.executeHttpGet(url);
	  		  	System.out.println("news="+response);
	       	}catch (Exception e){e.printStackTrace();response="";}
	   	}
			   return response;
	   }
	   
	  @SuppressLint("DefaultLocale")
	protected void onPostExecute(String response)
	  {	
		try{  
		  if (response == null || response.equals("")) {
			  textnews.setText("");
		  	} 
			else 
			{
				// The reply is rendered as HTML and repeated three times with wide spacing, so the
				// marquee always has text to scroll while the next copy comes in.
				textnews.setText(Html.fromHtml(response.trim()+"                           "+response.trim()+"                                  "+response.trim()));		  		    	
			}
		}catch(Exception e){e.printStackTrace();textnews.setText("");}
	  }
}


// Reads the current version from the store page and offers an update when it is newer.
public class DownloadVersion extends AsyncTask<String, Void, String>{
  
    /**
     * Downloads the store listing with a 10-second timeout and reads the text of the last span
     * under the last element containing "Current Version". If the page cannot be fetched or
     * nothing matches, the exception is caught and "" is returned.
     */
    @Override
    protected String doInBackground(String... params) {
        String newVersion="";
        try {
        	
        	newVersion = Jsoup.connect("http://play.google.com/store/apps/details?id=com.mivonor.mobrech"+"&hl=en")
                    .timeout(10000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                   .get()
                    
                    .select("div:contains(Current Version)").last().parent().select("span").last().ownText();
        	 
        } catch (Exception e) {
            e.printStackTrace();
            newVersion="";
        }
         
        System.out.println("response="+newVersion);
        return newVersion;
    }

    @Override
    protected void onPostExecute(String onlineVersion) {
    	 try{
	    	 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	 		 Editor edit = prefs.edit();
	 		 // "no" is stored before the result is examined, so the check runs once whether or not
	 		 // a version was found.
	 		 edit.putString("yesno", "no");
	 		 edit.commit();			 		 
    	 }catch(Exception e){e.printStackTrace();}
    	 
    	 try{
			if (onlineVersion != null && !onlineVersion.equals("")) {
				// Only version strings of 3 to 5 characters are compared, such as "1.2", "1.2.3"
				// or "10.20". Longer or shorter strings are ignored.
				if(onlineVersion.length()==3 || onlineVersion.length()==4 || onlineVersion.length()==5)
				{
					PackageInfo	 packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),  0);
		    		String	 app_ver = packageInfo.versionName;
		    		
		    		System.out.println("app_ver="+app_ver+"="+"gplay="+onlineVersion);
		    		
		    		// The comparison ignores case and surrounding spaces; identical names show
		    		// nothing.
		    		boolean same=app_ver.trim().equalsIgnoreCase(onlineVersion.trim());		    		
		    		if(same)
				       {
				       }
				       else
				       {			    	    	    
				    	   // The update dialog appears only when AppUtils.compareVersions returns
				    	   // a negative value for the installed name against the store name.
				    	   if(AppUtils.compareVersions(app_ver.trim(), onlineVersion.trim()) < 0)
				        {
				        	getUpdateDialog("We have noticed that you are using an older version ("+app_ver+") of RechargeHub. So we reccommend you to upgrade the latest version ("+onlineVersion+") for new features & better experiance.");
				        }				        		    	
				       }
		    	 } 
			 }
    	 }catch(Exception e){e.printStackTrace();}   
		}		
	}

}
