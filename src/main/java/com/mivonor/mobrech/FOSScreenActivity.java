/*
 * Shows the dashboard for a logged-in account: a grid of twelve menu tiles, the user's type and
 * name from default shared preferences, a scrolling news line and the current balance, plus share,
 * chat, about and logout links. onCreate copies the saved mobile number and PIN into AppUtils
 * static fields, which each request to the recharge API reads to build its URL. It then starts the
 * news, balance and store-version requests as AsyncTasks. Balance enquiry and the child lists use
 * plain threads that post back to a Handler on the UI thread, where the JSON is parsed and shown
 * in dialogs. The child list dialog is backed by ChildAdapter, whose drill-in button calls
 * doRequestChildTree to fetch the next level down.
 */
package com.mivonor.mobrech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
 * The nested adapter and tasks are inner classes, so they can write this activity's views and call
 * its private request methods directly.
 */
public class FOSScreenActivity extends Activity
{
	private GridView gridView1;
	
	/**
	 * Filled once in onCreate from the ut_type and un_name preferences and not refreshed
	 * afterwards.
	 */
	private TextView usertypetext,usernametext;
	
	/**
	 * balancetext is written only by DownloadBal.onPostExecute, after the rupee sign. textnews is
	 * the marquee line that DownloadNews fills.
	 */
	private TextView balancetext,textnews;
	
	private Button btnbalrefresh,btnshareapp;
	
	/**
	 * Set to this activity in onCreate. getUpdateDialog and DownloadVersion use it as their Dialog
	 * and preferences context, so it must be assigned before the version task starts.
	 */
	private Context context;
	
	/**
	 * Parallel to menuTitles: icon i is drawn with title i, so both arrays must keep the same
	 * length and order.
	 */
	private final int[] menuIcons = {
			R.drawable.paymenttransfer, R.drawable.paymentrevart,										
    		R.drawable.crdlist,
    		R.drawable.dblist,
    		R.drawable.ic_list,
    		R.drawable.spoffer,
    		R.drawable.xpoffer,
    		R.drawable.ic_express,
    		R.drawable.ic_add,    		    		    		
    		R.drawable.changepin,
    		R.drawable.balanceinquiry,
    		R.drawable.bank_black
    };

	/**
	 * The item click listener matches these exact strings, ignoring case. Renaming an entry here
	 * without changing its branch leaves that tile doing nothing.
	 */
	private final String[] menuTitles = {
		"Payment Transfer","Payment Revert",							
    	"Credit List",
    	"Debit List",
    	"Child List",
    	"Special Offer",
    	"Advertisement",
    	"My Profile",
    	"Create Downline",    	    	    	
    	"Change PIN",
    	"Balance Enquiry",
    	"Bank Details"    	
    };
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.fragmentdashboardfos);
	
	context=this;
	
	gridView1=findViewById(R.id.gridmenu);
	
	usertypetext=findViewById(R.id.usertypetext);
	usernametext=findViewById(R.id.usernametext);
	
	balancetext=findViewById(R.id.balancetext);
	
	textnews=findViewById(R.id.textnews);
	
	btnbalrefresh=findViewById(R.id.btnbalrefresh);
	
	btnshareapp=findViewById(R.id.btnshareapp);
	
	TextView textdashboard=findViewById(R.id.textdashboard);
	TextView textbalcode=findViewById(R.id.textbalcode);
	TextView textaboutus=findViewById(R.id.textaboutu);
	TextView textlogout=findViewById(R.id.textlogout);
	
	// The grid shows one tile per array index, and the item click listener relies on position
	// being that index.
	MenuArrayAdapter adp=new MenuArrayAdapter(this,menuTitles,menuIcons);
	
	gridView1.setAdapter(adp);
    adp.notifyDataSetChanged();
    
    // Must run before updatenews and balanceMethod below, because both build their URLs from the
    // AppUtils mobile number and PIN set here. Missing keys give empty strings, not null.
    SharedPreferences appPreferences=PreferenceManager.getDefaultSharedPreferences(this);;
	AppUtils.RECHARGE_REQUEST_MOBILENO=appPreferences.getString("username", "");
	AppUtils.RECHARGE_REQUEST_PIN=appPreferences.getString("pin", "");
	
	String ut_type=appPreferences.getString("ut_type", "");
	String un_name=appPreferences.getString("un_name", "");	
	
	usertypetext.setText(""+ut_type);
	usernametext.setText(""+un_name);
	
	// Both start background tasks and return at once. Their results reach textnews and balancetext
	// only when the responses arrive.
	updatenews();
	
	balanceMethod();
	
	// Wraps a plain-text ACTION_SEND intent in a chooser, so the user picks the target app each
	// time. A failure is only logged.
	btnshareapp.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try
			{
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, "QuickTopup India's No 1 Recharge Application. Download from https://play.google.com/store/apps/details?id=com.free2pay.mobrech&hl=en");
				FOSScreenActivity.this.startActivity(Intent.createChooser(share, "Share with..."));
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	});
	
	// Like most navigation here, this finishes the dashboard first, so leaving the target screen
	// does not return to this instance.
	textdashboard.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
			Intent it=new Intent(FOSScreenActivity.this,FOSstatementsActivity.class);
			startActivity(it);
			overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
		}
	});
	
	textbalcode.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try
			{
				// The placeholders are filled in turn, and the message is URL-encoded before it
				// goes into the query. "Hi" stays "Hi", while a space would become "+".
				String url = "https://api.whatsapp.com/send?phone=<bno>&text=<msg>";

				url = url.replaceAll("<bno>", "910000000000");
				url = url.replaceAll("<msg>", URLEncoder.encode("Hi"));

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				// If no installed app handles the link, startActivity throws and the catch shows a
				// toast instead.
				startActivity(intent);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				Toast.makeText(FOSScreenActivity.this, "Error to send Message.", Toast.LENGTH_LONG).show();
			}
		}
	});
	
	textaboutus.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
			Intent it=new Intent(FOSScreenActivity.this,AboutusActivity.class);
			startActivity(it);
			overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
		}
	});
	
	textlogout.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only the rememberme flag is cleared; the stored username and PIN stay in
			// preferences. commit writes synchronously, so the flag is already false when
			// LoginActivity reads it.
			SharedPreferences prefsr = PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);
            SharedPreferences.Editor editor = prefsr.edit();
            editor.putBoolean("rememberme", false);
            editor.commit();
			finish();
			Intent it=new Intent(FOSScreenActivity.this,LoginActivity.class);
			startActivity(it);
			overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
		}
	});
	
	// Re-runs the same asynchronous balance fetch as onCreate, starting a new task on each tap.
	btnbalrefresh.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			balanceMethod();
		}
	});
	
	gridView1.setOnItemClickListener(new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) 
		{
			// position indexes menuTitles directly because the grid lists the titles in array
			// order.
			String selected = menuTitles[position];
			// Every branch except Balance Enquiry and Child List finishes this activity before
			// starting its target. Those two stay on the dashboard and show dialogs over it.
			if(selected.equalsIgnoreCase("Payment Transfer"))
			{
				finish();
				Intent it=new Intent(FOSScreenActivity.this,PaytransferActivity.class);
				startActivity(it);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
			else if(selected.equalsIgnoreCase("Payment Revert"))
			{
				finish();
				Intent it=new Intent(FOSScreenActivity.this,PayrevertActivity.class);
				startActivity(it);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
			else if(selected.equalsIgnoreCase("Credit List"))
			{
				finish();
				Intent it=new Intent(FOSScreenActivity.this,CreditTransActivity.class);
				startActivity(it);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
			else if(selected.equalsIgnoreCase("My Profile"))
			{
				finish();
				Intent it=new Intent(FOSScreenActivity.this,MyProfile.class);
				startActivity(it);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
			else if(selected.equalsIgnoreCase("Special Offer"))
			{
				finish();
				Intent it=new Intent(FOSScreenActivity.this,OffersActivity.class);
				startActivity(it);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
			else if(selected.equalsIgnoreCase("Advertisement"))
			{
				finish();
				Intent it=new Intent(FOSScreenActivity.this,BannerActivity.class);
				startActivity(it);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
			else if(selected.equalsIgnoreCase("Debit List"))
			{
				finish();
				Intent it=new Intent(FOSScreenActivity.this,DebitTransActivity.class);
				startActivity(it);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
			else if(selected.equalsIgnoreCase("Create Downline"))
			{
				finish();
				Intent it=new Intent(FOSScreenActivity.this,CreateDownlineActivity.class);
				startActivity(it);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
			else if(selected.equalsIgnoreCase("Change PIN"))
			{
				finish();
				Intent it=new Intent(FOSScreenActivity.this,ChangepinActivity.class);
				startActivity(it);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
			else if(selected.equalsIgnoreCase("Bank Details"))
			{
				finish();
				Intent it=new Intent(FOSScreenActivity.this,BankinfoActivity.class);
				startActivity(it);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
			else if(selected.equalsIgnoreCase("Balance Enquiry"))
			{
				try
				{
					// Exceptions while building the progress dialog are swallowed, so a failure
					// here leaves the tap without visible effect.
					doRequest();	
				}
				catch(Exception ex)
				{}
			}
			else if(selected.equalsIgnoreCase("Child List"))
			{
				// Chooses the starting tree level from the stored user type, then loads the first
				// level of children.
				DealerListMethod();
			}
		}
	});
	
	// Defaults to "yes" when the key was never written, so a fresh install runs the check.
	// DownloadVersion writes "no" when it finishes.
	String yesno=appPreferences.getString("yesno", "yes");	
	try
	{
		// the store version check runs only until it has completed once
		if(yesno.equalsIgnoreCase("yes"))
		{
			DownloadVersion task = new DownloadVersion();

			// From Honeycomb on, AsyncTask.execute runs tasks one at a time on a serial executor.
			// The thread pool lets this check run alongside the news and balance tasks started
			// above.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else
			{
				task.execute();
			}
		}
	}
	catch (Exception e) 
	{
		e.printStackTrace();
	}
	}
	
	/**
	 * Shows a non-cancelable update offer in the shared customdialog layout, relabelling its title
	 * and both buttons. msgg becomes the scrollable body text.
	 */
	private void getUpdateDialog(String msgg) 
	{
		try {
			final Dialog dialog = new Dialog(context);	        	
        	
        	dialog.getWindow();
            // requestWindowFeature has to be called before setContentView, otherwise Android
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customdialog);
            
            // Stretches the dialog to the full width, while its height follows the content.
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            
    		try{
                // The transparent window background lets the layout's own shape show. Errors in
                // this styling block are ignored so the dialog still opens.
                Drawable d = new ColorDrawable(Color.TRANSPARENT);
                dialog.getWindow().setBackgroundDrawable(d);
                 
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.windowAnimations = R.style.DialogAnimation_2;
        	} catch (Exception e) {
        	}
    		
    		TextView hed=dialog.findViewById(R.id.textViewtitle1);
    		hed.setText("Update New Version");
    		
    		TextView msg=dialog.findViewById(R.id.textViewmsg1);
            msg.setText(msgg);
			
            // Lets a long message scroll inside the TextView instead of being cut off.
            msg.setMovementMethod(new ScrollingMovementMethod());
            
            // Back presses and outside taps do nothing, so only the two buttons close the dialog.
            dialog.setCancelable(false);
            
            Button okBtn = dialog.findViewById(R.id.BTN_OK1);
            okBtn.setText("UPDATE");
            okBtn.setOnClickListener(new OnClickListener() 
            {
                 public void onClick(View arg0) 
                 {
                	 try
                	 {
                         // Tries the store app's market scheme first. If no activity handles it,
                         // the exception leads to the web store page instead.
                         startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mivonor.mobrech")));                         
                    } catch (Exception anfe) 
                    {
                         startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mivonor.mobrech")));
                    }
                	 // Runs after either branch, so the dialog also closes when the web fallback
                	 // was used.
                	 dialog.dismiss();
                }
            });
            
            Button cancelBtn = dialog.findViewById(R.id.BTN_CANCEL1);
            cancelBtn.setText("NOT NOW");
            cancelBtn.setOnClickListener(new OnClickListener() 
            {
                 public void onClick(View arg0) {
                	 dialog.dismiss();
                }
            });
            
            dialog.show();
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Configures textnews as an endlessly scrolling single line, then starts DownloadNews to fill
	 * it.
	 */
	private void updatenews()
	{
		// A marquee only moves while its TextView is selected, so setSelected(true) is what starts
		// the scrolling.
		textnews.setSelected(true);
		textnews.setSingleLine(true);
		textnews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A limit of -1 repeats the marquee forever.
		textnews.setMarqueeRepeatLimit(-1);
		textnews.setHorizontallyScrolling(true);
		textnews.setFocusableInTouchMode(true);
    	textnews.setText("");
		
		// The command is "news" followed by the PIN. For PIN 1234 this gives "news 1234", which
		// URLEncoder turns into "news+1234" before it replaces <message>.
		String message = "news <pin>";
    	
		message = message.replaceAll("<pin>",AppUtils.RECHARGE_REQUEST_PIN);
		
		String url = "https://api.recharge.example/ReCharge/APIs.aspx?";
		// RECHARGE_REQUEST_URL_PARAMETERS supplies the query string with <message> and
		// <mobile_number> placeholders, appended after the "?" above.
		url += AppUtils.RECHARGE_REQUEST_URL_PARAMETERS.replaceAll("<message>", URLEncoder.encode(message)).replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
	
		DownloadNews task=new DownloadNews();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
		{
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
		} 
		else 
		{
			task.execute(url);
		}
	}
	
	/**
	 * Fills the mobile number and PIN into the Balance endpoint and hands the URL to DownloadBal.
	 * The shown balance changes only on a response whose Status is True.
	 */
	private void balanceMethod()
	{	
		String url_Dash = "https://api.recharge.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";
    	
		url_Dash = url_Dash.replaceAll("<pin>",AppUtils.RECHARGE_REQUEST_PIN);
		url_Dash = url_Dash.replaceAll("<mob>",AppUtils.RECHARGE_REQUEST_MOBILENO);
			    
		DownloadBal task=new DownloadBal();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
		{
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url_Dash);
		} 
		else 
		{
			task.execute(url_Dash);
		}
	}

    /**
     * Fetches the balance on a plain thread behind a progress dialog. When Status is True, the
     * server's Message appears in an Info dialog; any failure just closes the progress dialog.
     */
    private void doRequest() throws Exception 
    {
    	// A transparent-style progress dialog with the remove_border_pdialog layout. It is not
    	// cancelable, so it stays until the handler dismisses it.
    	final Dialog grpdialog = new Dialog(FOSScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
    	
		LayoutInflater inflate11 = LayoutInflater.from(FOSScreenActivity.this);
		View grpdialog1 = inflate11.inflate(R.layout.remove_border_pdialog, null);
		grpdialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		grpdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		grpdialog.setContentView(grpdialog1);
		
		WindowManager.LayoutParams wmlp = grpdialog.getWindow().getAttributes();
		// y shifts the dialog down from its gravity position by a quarter of the screen height. A
		// screen 1920 pixels high moves it 480 pixels.
		wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
		grpdialog.getWindow().setAttributes(wmlp);
		
        grpdialog.setCancelable(false);
        grpdialog.show();
        
    	  // res is a field of this thread object: run writes it on the worker thread, and the
    	  // handler reads it after the message arrives.
    	  Thread t = new Thread(){
    		  String res="";
    		  public void run()
    		  {
    			  try
    			  {
    				  	String url_Dash = "https://api.recharge.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";
    			    	
    					url_Dash = url_Dash.replaceAll("<pin>",AppUtils.RECHARGE_REQUEST_PIN);
    					url_Dash = url_Dash.replaceAll("<mob>",AppUtils.RECHARGE_REQUEST_MOBILENO);
    			    	
    				  try
    				  {
    					  // On failure res keeps its initial empty string, which the handler
    					  // treats as no response.
    					  res=CustomHttpClient.executeHttpGet(url_Dash);
    				  }
    			      
    			  catch (Exception e) 
    			  {
    			      e.printStackTrace();
    			  }
    			  }
    			  
    			  catch(Exception ex)
    			  {
    				  ex.printStackTrace();
    			  }		  
    			  // The result is posted as a message instead of touching views here, because
    			  // dialogs may only be changed on the UI thread.
    			  Message timerMessage = Message.obtain();
    			  timerMessage.what = 2;
			      Bundle timerBundle = new Bundle();
			      timerBundle.putString("text","done");
			      timerMessage.setData(timerBundle);
			      grpmessageHandler2.sendMessage(timerMessage);
    		  }
    		  // This field initialiser runs while the thread object is built inside doRequest, on
    		  // the UI thread. The no-argument Handler therefore binds to the main looper, and
    		  // handleMessage runs there.
    		  private Handler grpmessageHandler2 = new Handler()
    		  {
                  public void handleMessage(Message msg)
                  {
                      super.handleMessage(msg);
                      
                      if(msg.what == 2)
                      {
                    	  grpdialog.dismiss();
                    	  if(res!=null && !res.equals(""))
                    	  {
                    		  // The response is a single JSON object. Wrapping it in brackets lets
                    		  // it be read as a one-element array, and the loop keeps the last
                    		  // element's fields.
                    		  res="["+res+"]";
                    		  
                    		  try
                    		  {
                    			  String status="";
                    			  String msgg="";
                    			  
                              	  JSONArray jArr=new JSONArray(res);                              	  
                            	  for(int i=0; i < jArr.length(); i++)
                            	  {
                            		 JSONObject jObj = jArr.getJSONObject(i);
                            		 status = jObj.getString("Status").trim();
                            		 msgg = jObj.getString("Message").trim();
                            	  }
                            	  
                            	  // A Status other than True shows nothing. A missing Status or
                            	  // Message key throws into the empty catch, which also shows
                            	  // nothing.
                            	  if(status.equalsIgnoreCase("True"))
                            	  {
                            		  getInfoDialog(msgg);
                            	  }
                    		  }
                    		  catch(Exception ex)
                    		  {
                    		  }
                    	  }
                      }
                  }
    		  };
    		  
    	  };
    	  t.start();
    }
    
    /**
     * Shows msgg in the customdialog layout under the title Info. Both buttons only dismiss it,
     * and since it is not cancelable they are the only way out.
     */
    private void getInfoDialog(String msgg) 
	{
			final Dialog dialog = new Dialog(this);	        	
        	
        	dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customdialog);
            
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            
    		try{
                Drawable d = new ColorDrawable(Color.TRANSPARENT);
                dialog.getWindow().setBackgroundDrawable(d);
                 
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.windowAnimations = R.style.DialogAnimation_2;
        	} catch (Exception e) {
        	}
    		
    		TextView hed=dialog.findViewById(R.id.textViewtitle1);
    		hed.setText("Info");
    		
    		TextView msg=dialog.findViewById(R.id.textViewmsg1);
            msg.setText(msgg);
			
            msg.setMovementMethod(new ScrollingMovementMethod());
            
            dialog.setCancelable(false);
            
            Button okBtn = dialog.findViewById(R.id.BTN_OK1);
            okBtn.setOnClickListener(new OnClickListener() 
            {
                 public void onClick(View arg0) 
                 {
                	 dialog.dismiss();
                }
            });
            
            Button cancelBtn = dialog.findViewById(R.id.BTN_CANCEL1);
            cancelBtn.setOnClickListener(new OnClickListener() 
            {
                 public void onClick(View arg0) {
                	 dialog.dismiss();
                }
            });
            
            dialog.show();
	}
    
    /**
     * finish ends this screen and moveTaskToBack sends the whole task to the background, so back
     * leaves the app instead of showing earlier screens.
     */
    @Override
    public void onBackPressed() 
    {
    	      finish();
    	      moveTaskToBack(true);  
    	      overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
    }
  
    /**
     * Adapter for the child list dialog. Rows show each ChildBean, a search box narrows them
     * through RecordFilter, and the drill-in button opens the next level through the enclosing
     * activity's doRequestChildTree.
     */
    public class ChildAdapter extends BaseAdapter 
    { 
        private Activity activity; 
        private LayoutInflater inflater;
        /**
         * items is what the list currently shows, and each filter result replaces it. allItems is
         * the full list the filter always searches, so clearing the search brings every child
         * back.
         */
        private List<ChildBean> items; 
        private List<ChildBean> allItems;
        /**
         * The dialog this list lives in. It is dismissed before a drill-in request so that the
         * next level's dialog replaces it.
         */
        private Dialog viewDialog;
        /**
         * Tree level set from DealerListMethod's starting value or a previous drill-in. Values
         * above 1 show the drill-in button.
         */
        private int usertyp=0;
        
        public ChildAdapter(Activity activity, List<ChildBean> items,List<ChildBean> allItems,Dialog viewDialog,int usertyp) 
        { 
            this.activity = activity; 
            this.items = items;
            this.usertyp=usertyp;
            this.allItems = allItems;
            this.viewDialog = viewDialog;
            inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }
        private Filter recordFilter;

		/**
		 * Created on first use and then reused, so every keystroke filters through the same
		 * RecordFilter instance.
		 */
		public Filter getFilter()
		{
			if (recordFilter == null) 
			{
				recordFilter = new RecordFilter();
			}
			return recordFilter;
		}
        @Override 
        public int getCount() 
        { 
            return items.size(); 
        } 
  
        @Override 
        public Object getItem(int location) 
        { 
            return null; 
        } 
  
        @Override 
        public long getItemId(int position) 
        { 
            return 0; 
        } 
        
        @Override 
        public View getView(int position, View convertView, ViewGroup parent) 
        { 
        	final View view;
        	// Recycled rows keep their inflated layout; childtreelistrow is inflated only when
        	// convertView is null.
        	if (convertView == null) 
            { 
        		convertView = inflater.inflate(R.layout.childtreelistrow, null); 
        	} 
        	view=convertView;
            TextView spinnertarget=view.findViewById(R.id.spinnerTarget1);
            Button btntransfer=view.findViewById(R.id.btntransfer);
            Button btnchild=view.findViewById(R.id.btnchild);
            
             final ChildBean bean = items.get(position);
        	
        	// Builds three lines: user "u1", first "A", last "B", mobile "9000000001" and balance
        	// "50" give "u1 (A B)", then the mobile number, then "50".
        	String txtinformation = bean.getUserName()+" ("+bean.getFirstName()+" "+bean.getLastName()+")";
        	txtinformation += "\n"+bean.getMobileNo();
        	txtinformation += "\n"+bean.getBalance();
        	
        	spinnertarget.setText(txtinformation);
        	
        	// At level 2 or above the drill-in button shows. The transfer button is hidden in both
        	// cases.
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
        	
        	// The listener is reattached on every bind, so a recycled row always acts on the bean
        	// for its current position.
        	btnchild.setOnClickListener(new OnClickListener() {
  			  
  			  @Override
  			  public void onClick(View v) 
  			  {
  				  
  				  // Lowers the level by one for the next dialog. An admin starts at 4, so the
  				  // first drill-in opens level 3, and once the level reaches 1 the button no
  				  // longer shows.
  				  usertyp = usertyp - 1;
  				  
  				  String mno = bean.getMobileNo();  					  
  				  String userId = bean.getUserId();
  				  String userName = bean.getUserName();
  				  
  				  // The current dialog closes before the request starts. Errors while starting it
  				  // are swallowed.
  				  viewDialog.dismiss();
  				  
  				  try
  				  {
  					  doRequestChildTree(usertyp,userId, mno,userName);
  				  }
  				  catch (Exception e) {
  				  }
  			  }
  		  });
        	
            return convertView; 
        }

        /**
         * Case-insensitive substring search over user name, first name, last name and mobile
         * number. performFiltering runs on a worker thread and publishResults on the UI thread.
         */
        private class RecordFilter extends Filter 
        {
        	@Override
    		protected FilterResults performFiltering(CharSequence constraint) 
        	{
        		FilterResults filterResults = new FilterResults();
    			// "-" stands for an empty search and shows the full list
    			if (constraint != null && !constraint.equals("-")) 
    			{	
    				// A fresh list is built on each pass, so filtering never changes allItems.
    				// Typing "98" keeps every child whose mobile number or names contain "98".
    				List<ChildBean> tempList = new ArrayList<ChildBean>();
    				for (ChildBean child : allItems) 
    				{
    					if (child.getUserName().toUpperCase().contains(constraint.toString().toUpperCase()) || 
    						child.getFirstName().toUpperCase().contains(constraint.toString().toUpperCase()) || 
    						child.getLastName().toUpperCase().contains(constraint.toString().toUpperCase()) || 
    						child.getMobileNo().toUpperCase().contains(constraint.toString().toUpperCase())) 
    					{
    						tempList.add(child);
    					}
    				}

    				filterResults.values = tempList;
    				filterResults.count = tempList.size();
    			} else
    			{
    				filterResults.values = allItems;
    				filterResults.count = allItems.size();
    			}
    			return filterResults;
    		}

    		@Override
    		protected void publishResults(CharSequence constraint, FilterResults results) {
    			if (results.count == 0) 
    			{
    				// Whether or not anything matched, items becomes the result list, which is
    				// empty when count is 0, and the list redraws.
    				items = (List<ChildBean>) results.values;
    				notifyDataSetChanged();
    			} else 
    			{
    				items = (List<ChildBean>) results.values;
    				notifyDataSetChanged();
    			}
    		}
    	}
    } 
  
    /**
     * Downloads the news text for textnews. An empty or failed response clears the line.
     */
    public class DownloadNews extends AsyncTask<String, Void, String> 
	{

		@Override
		protected String doInBackground(String... urls) 
		{
			String response = "";
			// updatenews passes a single URL. If several were passed, each is fetched but only the
			// last response is returned.
			for (String url : urls) 
			{
				try 
				{
				response = CustomHttpClient.executeHttpGet(url);
				System.out.println("news="+response);
				} catch (Exception e) 
				{
					e.printStackTrace();
					// Errors turn into an empty string, which onPostExecute treats as no news.
					response="";
				}
			}
				return response;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			try
			{
				// Non-empty responses are rendered as HTML and shown three times, separated by
				// runs of spaces, so the marquee carries repeated copies. Empty, null or failing
				// input clears the line.
				if(result!=null && !result.equals(""))
				{
					//It is HTML format using HTML tags. 
					
					textnews.setText(Html.fromHtml(result.trim()+"                           "+result.trim()+"                                  "+result.trim()));
				}
				else
				{
					textnews.setText("");
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				textnews.setText("");
			}
		}
	}
	
	/**
	 * Parses the Balance response. On success balancetext shows the balance after the rupee sign;
	 * otherwise the previous text stays.
	 */
	public class DownloadBal extends AsyncTask<String, Void, String> 
	{

		@Override
		protected String doInBackground(String... urls) 
		{
			String response = "";
			for (String url : urls) 
			{
				try 
				{
				response = CustomHttpClient.executeHttpGet(url);
				System.out.println("bal="+response);
				} catch (Exception e) 
				{
					e.printStackTrace();
					response="";
				}
			}
				return response;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			if(result!=null && !result.equals(""))
			{
				// The outer response is wrapped into a one-element array, and Status and Data come
				// from its last element.
				result="["+result+"]";
				
				try
				{
					String status="";
					String data="";
					String balance="";
					
	          	    JSONArray jArr=new JSONArray(result);                          	  
	        	    for(int i=0; i < jArr.length(); i++)
	        	    {
	        		 JSONObject jObj = jArr.getJSONObject(i);
	        		 status = jObj.getString("Status").trim();
	        		 data = jObj.getString("Data").trim();
	        	    }
	        	  
	        	    if(status.equalsIgnoreCase("True"))
	        	    {
	        	    	// Data holds another JSON object as a string, so it is wrapped and parsed
	        	    	// the same way to read Balance. Data {"Balance":"120.50"} shows the rupee
	        	    	// sign followed by 120.50.
	        	    	data="["+data+"]";
	        	    	
	        	    	JSONArray jArr1=new JSONArray(data);                          	  
	            	    for(int i=0; i < jArr1.length(); i++)
	            	    {
	            		 JSONObject jObj = jArr1.getJSONObject(i);
	            		 balance = jObj.getString("Balance").trim();
	            	    }
	            	    
	        		  	balancetext.setText("\u20B9 "+balance);
	        	    }
				}
				catch (Exception e)
				{
				}
			}
		}
	}
  
	/**
	 * Reads the app's current version from its public store page and offers an update when the
	 * installed version compares lower.
	 */
	public class DownloadVersion extends AsyncTask<String, Void, String> 
	{
		@Override
		protected String doInBackground(String... urls) 
		{
			String response = "";				
				try 
				{
					// Scrapes the page with Jsoup, using a 10-second timeout and a desktop browser
					// user agent. It takes the last div containing "Current Version", then its
					// parent, then the own text of that parent's last span. Any missing element
					// throws and leaves the response empty.
					response=Jsoup.connect("http://play.google.com/store/apps/details?id=com.mivonor.mobrech&hl=en").timeout(10000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").get().select("div:contains(Current Version)").last().parent().select("span").last().ownText();						
				} catch (Exception e) 
				{
					e.printStackTrace();
					response="";
				}	 
				System.out.println("response="+response);
				return response;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			try
			{    	  
				// Written before the result is inspected, so even a failed scrape counts as the
				// completed check.
				SharedPreferences prefsr = PreferenceManager.getDefaultSharedPreferences(context);    	  	
		        SharedPreferences.Editor editor = prefsr.edit();
		        editor.putString("yesno", "no");
		        editor.commit();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			try
			{
				if(result!=null && !result.equals(""))
				{
					// Only results of 3 to 5 characters count as a version, such as "1.2" or
					// "1.2.3". A six-character "10.2.3" or longer page text is ignored.
					if(result.length()==3 || result.length()==4 || result.length()==5)
					{					
						String app_ver;
				        
			        	// The installed package's versionName is the value compared with the store
			        	// string.
			        	app_ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
				        	
				        System.out.println("app_ver="+app_ver+"=gplay="+result);
				        
				        try
				        {	
				           // Strings that are equal, ignoring case and surrounding spaces, skip
				           // the comparison. Otherwise the dialog appears only when
				           // compareVersions returns a negative value for installed versus store.
				           boolean same = app_ver.trim().equalsIgnoreCase(result.trim());
				           if(!same)
				           {
				        	   if(AppUtils.compareVersions(app_ver.trim(), result.trim()) < 0)
				        	   {
				        		   getUpdateDialog("We have noticed that you are using an older version ("+app_ver+") of QuickTopup. So we reccommend you to upgrade to the latest version ("+result+") for new features & better experiance.");
				        	   }
				           }
				        }
				        catch(Exception ex)
				        {
				        	ex.printStackTrace();
				        }
				    }
				}
			}
			catch (Exception ex) 
			{
				ex.printStackTrace();
			}
		}
	}
	
/**
 * Maps ut_type to a starting level: admin 4, masterdistributor 3, distributor 2, dealer 1,
 * anything else 0. It then loads the logged-in user's children at that level. Errors while
 * starting the request are swallowed.
 */
protected void DealerListMethod()
	{

		// UserId and UserMobileNo are left blank here. doRequestChildTree fills them with a tapped
		// child's id and mobile number.
		String url_Dash ="https://api.recharge.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=&UserMobileNo=";
		
		url_Dash = url_Dash.replaceAll("<pin>",AppUtils.RECHARGE_REQUEST_PIN);
		url_Dash = url_Dash.replaceAll("<mob>",AppUtils.RECHARGE_REQUEST_MOBILENO);
	
		SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	    String ut_type = appPreferences.getString("ut_type", "");
	    String un_name = appPreferences.getString("un_name", "");
	    
	    // The comparison ignores case, so "Admin" and "ADMIN" both give level 4.
	    if(ut_type.toLowerCase().equalsIgnoreCase("admin"))
	    {
	    	try
	    	{
	    		doRequestChild(url_Dash,4,AppUtils.RECHARGE_REQUEST_MOBILENO, un_name);
    		} catch (Exception e) 
	    	{
			}	    		    		    		
	    }
	    else if(ut_type.toLowerCase().equalsIgnoreCase("masterdistributor"))
	    {
	    	try
	    	{
	    		doRequestChild(url_Dash,3,AppUtils.RECHARGE_REQUEST_MOBILENO, un_name);
	    	} catch (Exception e) 
	    	{
			}		    		    		    		
	    }
	    else if(ut_type.toLowerCase().equalsIgnoreCase("distributor"))
	    {
	    	try
	    	{
	    		doRequestChild(url_Dash,2,AppUtils.RECHARGE_REQUEST_MOBILENO, un_name);
	    	} catch (Exception e) 
	    	{
			}		    		    		    		 
	    }
	    else if(ut_type.toLowerCase().equalsIgnoreCase("dealer"))
	    {
	    	try
	    	{
	    		doRequestChild(url_Dash,1,AppUtils.RECHARGE_REQUEST_MOBILENO, un_name);
	    	} catch (Exception e) 
	    	{
			}		    		    		    		 
	    }
	    else
	    {
	    	try
	    	{
	    		doRequestChild(url_Dash,0,AppUtils.RECHARGE_REQUEST_MOBILENO, un_name);
	    	} catch (Exception e) 
	    	{
			}		    		    		    		
	    }
	}

/**
 * Fetches the child list on a worker thread and parses it on the UI thread through the Handler. It
 * then shows either "Child not available." or a full-screen searchable list titled with mobileno
 * and un_name. usertyp passes to ChildAdapter, which uses it to decide whether rows can drill
 * further.
 */
private void doRequestChild(String url_Dash,int usertyp,String mobileno,String un_name) throws Exception 
{
	final Dialog grpdialog = new Dialog(FOSScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
	
	LayoutInflater inflate11 = LayoutInflater.from(FOSScreenActivity.this);
	View grpdialog1 = inflate11.inflate(R.layout.remove_border_pdialog, null);
	grpdialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
	grpdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	grpdialog.setContentView(grpdialog1);
	
	WindowManager.LayoutParams wmlp = grpdialog.getWindow().getAttributes();
	wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
	grpdialog.getWindow().setAttributes(wmlp);
	
    grpdialog.setCancelable(false);
    grpdialog.show();
    
	  Thread t = new Thread(){
		  String res="";
		  public void run()
		  {
			  try
			  {				    	
				  try
				  {
					  res=CustomHttpClient.executeHttpGet(url_Dash);
				  }			      
			  catch (Exception e) 
			  {
				  // A failed request leaves res empty, which the handler treats the same as an
				  // empty list.
				  res="";
			      e.printStackTrace();
			  }
			  }
			  
			  catch(Exception ex)
			  {
				  ex.printStackTrace();
			  }		  
			  Message timerMessage = Message.obtain();
			  timerMessage.what = 2;
		      Bundle timerBundle = new Bundle();
		      timerBundle.putString("text","done");
		      timerMessage.setData(timerBundle);
		      grpmessageHandler2.sendMessage(timerMessage);
		  }
		  // Built while the thread object is constructed on the UI thread, so handleMessage runs
		  // on the main looper, as in doRequest.
		  private Handler grpmessageHandler2 = new Handler()
		  {
              public void handleMessage(Message msg)
              {
                  super.handleMessage(msg);
                  
                  if(msg.what == 2)
                  {
                	  grpdialog.dismiss();
                	  
                      List<ChildBean> items = new ArrayList<ChildBean>();

                	  if(res!=null && !res.equals(""))
                	  {
                	  try
                	  {
                		  // After wrapping, Data is parsed directly as a JSON array of child
                		  // objects, unlike the balance Data, which is wrapped a second time.
                		  res="["+res+"]";
                		  
                		  String status="";
                		  String data="";
                		  
                      	  JSONArray jArr=new JSONArray(res);                              	  
                    	  for(int i=0; i < jArr.length(); i++)
                    	  {
                    		 JSONObject jObj = jArr.getJSONObject(i);
                    		 status = jObj.getString("Status").trim();
                    		 data = jObj.getString("Data").trim();
                    	  }
                    	  
                    	  if(status.equalsIgnoreCase("True"))
                    	  {
                    		  items.clear();

                    		  JSONArray jArr2=new JSONArray(data);                              	  
                       	      for(int i=0; i < jArr2.length(); i++)
                       	      {
                       	    	  JSONObject jObj2 = jArr2.getJSONObject(i);
                       	    	  ChildBean record = new ChildBean();
                       	    	  // These five keys are required. A missing one throws, the outer
                       	    	  // catch clears items, and the user sees "Child not available."
                       	    	  // even if earlier records parsed.
                       	    	  record.setUserId(jObj2.getString("UserId").trim());
                       	    	  record.setUserName(jObj2.getString("UserName").trim());
                       	    	  record.setFirstName(jObj2.getString("FirstName").trim());
                       	    	  record.setLastName(jObj2.getString("LastName").trim());
                       	    	  record.setMobileNo(jObj2.getString("MobileNo").trim());
                       	    	  
                       	    	try
                       	    	{
                       	    		// Balance is optional; a missing key stores "0".
                       	    		record.setBalance(jObj2.getString("Balance").trim());	
                       	    	}
                       	    	catch(Exception ex)
                       	    	{
                       	    		record.setBalance("0");
                       	    	}
                       	    	
                       	    	items.add(record);
                       	      }
                    	  }
                    	  else
                    	  {
                    		  items.clear();
                    	  }
                	  }
                	  catch(Exception ex)
                	  {
                		  items.clear();
                	  }
                	  }
                	  else
                	  {
                		  items.clear();
                	  }
                	  
                	  // Every failure path ends here with an empty list, so the user gets either
                	  // the info dialog or the list.
                	  if(items.size() <= 0)
                	  {
                		  getInfoDialog("Child not available.");
                	  }
                	  else
                	  {
        					// FLAG_DIM_BEHIND dims the dashboard under this dialog, which fills
        					// the screen after setLayout below.
        					Dialog viewDialog = new Dialog(FOSScreenActivity.this);
        		        	
        		        	viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
        		                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        		        	
        		        	viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        		      
        		        	View contentView = ((LayoutInflater) FOSScreenActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.contactsearchh, null);		        	
        		        	
        		            viewDialog.setContentView(contentView);
        		            
        		            viewDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        		            
        		    		try{
        		                Drawable d = new ColorDrawable(Color.TRANSPARENT);
        		                viewDialog.getWindow().setBackgroundDrawable(d);
        		                 
        		                WindowManager.LayoutParams lp = viewDialog.getWindow().getAttributes();
        		                lp.windowAnimations = R.style.DialogAnimation_2;
        		        	} catch (Exception e) {
        		        	}
        		    		
        		            viewDialog.show();
        		            
        		            TextView texttitle=contentView.findViewById(R.id.texttitle110);
        		            EditText etext=contentView.findViewById(R.id.EditText01);
        		  		  	Button rechbtnhghtariff=contentView.findViewById(R.id.rechbtnhghtariff);  		  		  		  		
        		  		  	ListView ListView01=contentView.findViewById(R.id.ListView01);
        		  		  	
        		  		  	etext.setText("");
        		  		  	
        		  		  	texttitle.setText(mobileno+" - "+un_name);
        		  		  	
        		  		  // The same list goes in as both items and allItems. The filter only
        		  		  // builds new lists from it, so the full set stays available for later
        		  		  // searches.
        		  		  final ChildAdapter adp = new ChildAdapter(FOSScreenActivity.this,items,items,viewDialog,usertyp);

        		  		  	ListView01.setAdapter(adp);
        		  		  	
        		  		  	adp.notifyDataSetChanged();   
        		  		  	
        		  		  // Each change refilters the list. Clearing the box sends the marker that
        		  		  // RecordFilter maps to the full list.
        		  		  etext.addTextChangedListener(new TextWatcher() {
        						
        						@Override
        						public void onTextChanged(CharSequence s, int start, int before, int count) {
        							if (s.length() <= 0) 
        	                        {
        								adp.getFilter().filter("-");
        	                        } 
        	                        else
        	                        {
        	                        	adp.getFilter().filter(s);
        	                        }
        						}
        						
        						@Override
        						public void beforeTextChanged(CharSequence s, int start,int count, int after) {
        						}

        						@Override
        						public void afterTextChanged(Editable s) {
        						}
        					});	
                	  }
                  }
              }
		  };		  
	  };
	  t.start();
}

/**
 * Same flow as doRequestChild, but for one tapped child. The URL carries that child's UserId and
 * mobile number, and the new dialog is titled with mno and the child's user name.
 */
private void doRequestChildTree(int usertyp,String userId,String mno,String un_name) throws Exception 
{
	final Dialog grpdialog = new Dialog(FOSScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
	
	LayoutInflater inflate11 = LayoutInflater.from(FOSScreenActivity.this);
	View grpdialog1 = inflate11.inflate(R.layout.remove_border_pdialog, null);
	grpdialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
	grpdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	grpdialog.setContentView(grpdialog1);
	
	WindowManager.LayoutParams wmlp = grpdialog.getWindow().getAttributes();
	wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
	grpdialog.getWindow().setAttributes(wmlp);
	
    grpdialog.setCancelable(false);
    grpdialog.show();
    
	  Thread t = new Thread(){
		  String res="";
		  public void run()
		  {
			  try
			  {				    	
				  try
				  {
					  // Built inside run, so the placeholders are filled on the worker thread.
					  // userId and mno come from the tapped ChildBean.
					  String url_Dash = "https://api.recharge.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=<uid>&UserMobileNo=<umob>";
					    					    	
					  url_Dash = url_Dash.replaceAll("<pin>",AppUtils.RECHARGE_REQUEST_PIN);
					  url_Dash = url_Dash.replaceAll("<mob>",AppUtils.RECHARGE_REQUEST_MOBILENO);
					  url_Dash = url_Dash.replaceAll("<uid>",userId);
					  url_Dash = url_Dash.replaceAll("<umob>",mno);
					  
					  res=CustomHttpClient.executeHttpGet(url_Dash);
				  }			      
			  catch (Exception e) 
			  {
				  res="";
			      e.printStackTrace();
			  }
			  }
			  
			  catch(Exception ex)
			  {
				  ex.printStackTrace();
			  }		  
			  Message timerMessage = Message.obtain();
			  timerMessage.what = 2;
		      Bundle timerBundle = new Bundle();
		      timerBundle.putString("text","done");
		      timerMessage.setData(timerBundle);
		      grpmessageHandler2.sendMessage(timerMessage);
		  }
		  private Handler grpmessageHandler2 = new Handler()
		  {
              public void handleMessage(Message msg)
              {
                  super.handleMessage(msg);
                  
                  if(msg.what == 2)
                  {
                	  grpdialog.dismiss();
                	  
                	  List<ChildBean> items = new ArrayList<ChildBean>();

                	  if(res!=null && !res.equals(""))
                	  {
                	  try
                	  {
                		  res="["+res+"]";
                		  
                		  String status="";
                		  String data="";
                		  
                      	  JSONArray jArr=new JSONArray(res);                              	  
                    	  for(int i=0; i < jArr.length(); i++)
                    	  {
                    		 JSONObject jObj = jArr.getJSONObject(i);
                    		 status = jObj.getString("Status").trim();
                    		 data = jObj.getString("Data").trim();
                    	  }
                    	  
                    	  if(status.equalsIgnoreCase("True"))
                    	  {
                    		  items.clear();

                    		  JSONArray jArr2=new JSONArray(data);                              	  
                       	      for(int i=0; i < jArr2.length(); i++)
                       	      {
                       	    	  JSONObject jObj2 = jArr2.getJSONObject(i);
                       	    	  ChildBean record = new ChildBean();
                       	    	  record.setUserId(jObj2.getString("UserId").trim());
                       	    	  record.setUserName(jObj2.getString("UserName").trim());
                       	    	  // Same required keys as doRequestChild, so one missing key
                       	    	  // empties the whole level.
                       	    	  record.setFirstName(jObj2.getString("FirstName").trim());
                       	    	  record.setLastName(jObj2.getString("LastName").trim());
                       	    	  record.setMobileNo(jObj2.getString("MobileNo").trim());
                       	    	  
                       	    	try
                       	    	{
                       	    		record.setBalance(jObj2.getString("Balance").trim());	
                       	    	}
                       	    	catch(Exception ex)
                       	    	{
                       	    		record.setBalance("0");
                       	    	}
                       	    	
                       	    	items.add(record);
                       	      }
                    	  }
                    	  else
                    	  {
                    		  items.clear();
                    	  }
                	  }
                	  catch(Exception ex)
                	  {
                		  items.clear();
                	  }
                	  }
                	  else
                	  {
                		  items.clear();
                	  }
                	  
                	  // An empty level shows the info dialog; the tapped list's dialog was already
                	  // dismissed, so the dashboard is underneath.
                	  if(items.size() <= 0)
                	  {
                		  getInfoDialog("Child not available.");
                	  }
                	  else
                	  {
        					Dialog viewDialog = new Dialog(FOSScreenActivity.this);
        		        	
        		        	viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
        		                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        		        	
        		        	viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        		      
        		        	View contentView = ((LayoutInflater) FOSScreenActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.contactsearchh, null);		        	
        		        	
        		            viewDialog.setContentView(contentView);
        		            
        		            viewDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        		            
        		    		try{
        		                Drawable d = new ColorDrawable(Color.TRANSPARENT);
        		                viewDialog.getWindow().setBackgroundDrawable(d);
        		                 
        		                WindowManager.LayoutParams lp = viewDialog.getWindow().getAttributes();
        		                lp.windowAnimations = R.style.DialogAnimation_2;
        		        	} catch (Exception e) {
        		        	}
        		    		
        		            viewDialog.show();
        		            
        		            TextView texttitle=contentView.findViewById(R.id.texttitle110);
        		            EditText etext=contentView.findViewById(R.id.EditText01);
        		  		  	Button rechbtnhghtariff=contentView.findViewById(R.id.rechbtnhghtariff);  		  		  		  		
        		  		  	ListView ListView01=contentView.findViewById(R.id.ListView01);
        		  		  	
        		  		  	etext.setText("");
        		  		  	
        		  		  	texttitle.setText(mno+" - "+un_name);
        		  		  	
        		  		  // The lowered usertyp goes into the new adapter, so the drill-in button
        		  		  // stops showing once a level reaches 1.
        		  		  final ChildAdapter adp = new ChildAdapter(FOSScreenActivity.this,items,items,viewDialog,usertyp);

        		  		  	ListView01.setAdapter(adp);
        		  		  	
        		  		  	adp.notifyDataSetChanged();   
        		  		  	
        		  		  etext.addTextChangedListener(new TextWatcher() {
        						
        						@Override
        						public void onTextChanged(CharSequence s, int start, int before, int count) {
        							if (s.length() <= 0) 
        	                        {
        								adp.getFilter().filter("-");
        	                        } 
        	                        else
        	                        {
        	                        	adp.getFilter().filter(s);
        	                        }
        						}
        						
        						@Override
        						public void beforeTextChanged(CharSequence s, int start,int count, int after) {
        						}

        						@Override
        						public void afterTextChanged(Editable s) {
        						}
        					});	
                	  }
                  }
              }
		  };		  
	  };
	  t.start();
}
}
