/*
 * Runs a quiz over the questions marked as favourites in a bundled SQLite database, one question
 * at a time with four answer options, a chronometer and banner and interstitial ads. onCreate
 * loads every favourite question, picks a random starting index and wires click handlers; tapping
 * an option gives instant feedback, and the Next button records the chosen option as a Quizresult
 * and loads the next question. The fields qid, qno, dqno and dno move together on Next and roll
 * back together when no option is chosen. When dqno reaches the end bound for the chapter given by
 * the "first" extra, the collected results, elapsed time and favourite count go to Result and this
 * activity finishes.
 */
package com.jalvivan.fnursing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.ExternalDbOpenHelper;
import com.example.database.Question;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Handles the Back and Next buttons itself through onClick; the option rows and the favourite
 * toggle use their own anonymous listeners set in onCreate.
 */
public class FavActivity extends Activity implements View.OnClickListener {
	/**
	 * Counts Next presses; it is incremented but the ad decision in onClick tests qno instead.
	 */
	int adsHastodhow = 0;
	ArrayList<ListitemDetails> finalOptions;
	RadioButton rda, rdb, rdc, rdd;
	RadioGroup grp;
	/**
	 * Fifteen drawables: the first four are the option badges, the rest repeat the launcher icon.
	 */
	int[] image = { R.drawable.option1, R.drawable.option2,
			R.drawable.option3, R.drawable.option4, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };

	ImageButton b, butNext;
	ImageButton butans;
	long countUp;
	ImageView optA, optB, optC, optD;
	/**
	 * Questions answered so far in this session; compared with the chapter end bound in selectQuiz
	 * to decide when to show results.
	 */
	int dqno = 0;
	/**
	 * Sequence number stored in each Quizresult via setQno; rolled back together with qno when
	 * Next is refused.
	 */
	int dno = 0;
	long elapsedMillis;
	ExternalDbOpenHelper db;
	RelativeLayout optionA, optionB, optionC, optionD, optionE, optionF;
	TextView txtoptA, txtoptB, txtoptC, txtoptD, txtoptE, txtQuestion, txtres,
			txtans;
	/**
	 * Reset to 0 on each accepted answer and incremented when Next is pressed with nothing
	 * selected.
	 */
	int toastStatus;
	ListitemDetails listitem;
	ListView listview;
	Dialog dialog;
	long startTime;
	/**
	 * Chapter index from the "first" intent extra; it selects both the start index and the end
	 * bound, and is forwarded to Result as "key1".
	 */
	int position;
	ImageView test;
	String color = "#ffffff";
	Question currentQ;
	int score = 0;
	/**
	 * Index into quesList of the current question; set at random in onCreate, then advanced by
	 * Next and wrapped with modulo in selectQuiz.
	 */
	int qid = 0;
	private int maxscore = 0;
	/**
	 * One-based number shown in the question text and in the "qno/count" counter; the favourite
	 * toggle also moves it up or down.
	 */
	private int qno = 1;
	private TextView Quesnum;
	Chronometer stopWatch;
	ArrayList<Integer> al;
	ArrayList options;
	ArrayList<Quizresult> list;

	/**
	 * All sixteen start indexes are 0, so the chapter switch in onCreate always gives qid 0 before
	 * RandonInteger replaces it.
	 */
	private int chapter1quizstart = 0;
	private int chapter2quizstart = 0;
	private int chapter3quizstart = 0;
	private int chapter4quizstart = 0;
	private int chapter5quizstart = 0;
	private int chapter6quizstart = 0;
	private int chapter7quizstart = 0;
	private int chapter8quizstart = 0;
	private int chapter9quizstart = 0;
	private int chapter10quizstart = 0;
	private int chapter11quizstart = 0;
	private int chapter12quizstart = 0;
	private int chapter13quizstart = 0;
	private int chapter14quizstart = 0;
	private int chapter15quizstart = 0;
	private int chapter16quizstart = 0;

	/**
	 * Exclusive upper bounds on dqno per chapter; selectQuiz shows results once dqno reaches the
	 * bound for the current position.
	 */
	private int chapter1quizend = 10;
	private int chapter2quizend = 20;
	private int chapter3quizend = 30;
	private int chapter4quizend = 40;
	private int chapter5quizend = 50;
	private int chapter6quizend = 60;
	private int chapter7quizend = 70;
	private int chapter8quizend = 80;
	private int chapter9quizend = 90;
	private int chapter10quizend = 100;
	private int chapter11quizend = 200;
	private int chapter12quizend = 300;
	private int chapter13quizend = 400;
	private int chapter14quizend = 500;
	private int chapter15quizend = 1000;
	/**
	 * Read once when the activity is built, so later favourite toggles do not change the "max"
	 * value sent to Result.
	 */
	private int chapter16quizend = Utils.getNoOFav();
	private int maxqusnum;
	
	private Timer timer = new Timer();
	/**
	 * 0 to 3 mark the tapped option; 4 (initial) and 5 (after loading a question) make
	 * getSelection return null, so Next is refused until an option is tapped.
	 */
	private int optionPosition=4;
	/**
	 * File name handed to ExternalDbOpenHelper; the favourites and their flags live in this
	 * database.
	 */
	private static final String DB_NAME = "fnursingfavshah.sqlite";
	
	List<Question> quesList;
	/**
	 * Whether the shown question is flagged as a favourite; setQuestionView sets it true because
	 * every question here comes from the favourites query.
	 */
	private boolean isFav=false;
	InterstitialAd mInterstitialAd;
	

    Random randomGenerator;
   
    
    //Chronometer
    int seconds;
    int minutes;
    




	/**
	 * Sets up ads, views and the chronometer, loads the favourite questions and attaches all
	 * option and toggle listeners; the first question is drawn before the option rows are looked
	 * up, which works because setQuestionView uses only the text and image views.
	 */
	@Override
	protected void onCreate(Bundle arg0) {

		super.onCreate(arg0);
		setContentView(R.layout.activity_quiz);
		getActionBar().hide();
	       
	      
		mInterstitialAd = new InterstitialAd(this);
	    // set the ad unit ID
	    mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

	    // Loading a new interstitial each time one closes means the next qualifying Next press has
	    // an ad ready if loading succeeded.
	    mInterstitialAd.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	            requestNewInterstitial();
	        }
	    });
	    requestNewInterstitial();
		
		//admob
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	            .build();
	    mAdView.loadAd(adRequest);
	    
	    
	    test = (ImageView) findViewById(R.id.test);
	    test.setBackgroundResource(R.drawable.togglon);
	    b = (ImageButton) findViewById(R.id.imageView1);
	    b.setOnClickListener(this);
			
		stopWatch = (Chronometer) findViewById(R.id.chrono);
		stopWatch.setTextSize(30);
		stopWatch.setTextColor(Color.parseColor("#48A21D"));
		startTime = SystemClock.elapsedRealtime();
		stopWatch.start();		
		list = new ArrayList<Quizresult>();
		al = new ArrayList<Integer>();
		
		Bundle bundle=getIntent().getExtras();
		// The extras bundle must exist and carry "first"; without it getExtras returns null and
		// this line throws.
		position=bundle.getInt("first");
		// Holds the favourite count read here; later reads call Utils.getNoOFav() directly so they
		// see toggles made during the quiz.
		maxqusnum=Utils.getNoOFav();
		
		// Cases 0 and 1 both map to chapter 1; since every start field is 0, this only matters if
		// those fields change, and RandonInteger overwrites qid right after anyway.
		switch(position)
		{
		case 0:
			qid=chapter1quizstart;
			break;
		case 1:
			qid=chapter1quizstart;
			break;
		case 2:
			qid=chapter2quizstart;
			break;
		case 3:
			qid=chapter3quizstart;
			break;
		case 4:
			qid=chapter4quizstart;
			break;
		case 5:
			qid=chapter5quizstart;
			break;
		case 6:
			qid=chapter6quizstart;
			break;
		case 7:
			qid=chapter7quizstart;
			break;
		case 8:
			qid=chapter8quizstart;
			break;
		case 9:
			qid=chapter9quizstart;
			break;
		case 10:
			qid=chapter10quizstart;
			break;
		case 11:
			qid=chapter11quizstart;
			break;
		case 12:
			qid=chapter12quizstart;
			break;
		case 13:
			qid=chapter13quizstart;
			break;
		case 14:
			qid=chapter14quizstart;
			break;
		case 15:
			qid=chapter15quizstart;
			break;
		case 16:
			qid=chapter16quizstart;
			break;
			
		}
		
		
		db=new ExternalDbOpenHelper(this,DB_NAME);
		quesList=db.getFAVAllQuestions();
		// Must run after the switch, as it replaces qid with a random start index.
		RandonInteger();
		// With an empty favourites list currentQ stays null, and the null checks in the listeners,
		// checkAnswer and here keep the screen blank instead of failing.
		if(quesList.size()>0)
		{
		currentQ=quesList.get(qid);
		}
		txtQuestion = (TextView) findViewById(R.id.question);

		txtoptA = (TextView) findViewById(R.id.optionAtext);

		txtoptB = (TextView) findViewById(R.id.optionBtext);

		txtoptC = (TextView) findViewById(R.id.optionCtext);

		txtoptD = (TextView) findViewById(R.id.optionDtext);
		txtoptE = (TextView) findViewById(R.id.optionEtext);
		optA = (ImageView) findViewById(R.id.optionA);

		optB = (ImageView) findViewById(R.id.optionB);

		optC = (ImageView) findViewById(R.id.optionC);

		optD = (ImageView) findViewById(R.id.optionD);

		butNext = (ImageButton) findViewById(R.id.next);
		butans = (ImageButton) findViewById(R.id.back);
		butans.setVisibility(View.VISIBLE);
		txtans = (TextView) findViewById(R.id.correctans);
		Quesnum = (TextView) findViewById(R.id.quesno);
		// Counter text such as "1/12": the current question number over the live favourite count.
		Quesnum.setText(qno + "" + "/" + Utils.getNoOFav());
		Quesnum.setTextColor(Color.parseColor("#48A21D"));
		if (currentQ != null)
			setQuestionView();

		butans.setOnClickListener(this);
		butNext.setOnClickListener(this);
		optionA = (RelativeLayout) findViewById(R.id.layoutoptionA);

		optionB = (RelativeLayout) findViewById(R.id.layoutoptionB);

		optionC = (RelativeLayout) findViewById(R.id.layoutoptionC);

		optionD = (RelativeLayout) findViewById(R.id.layoutoptionD);

		optionE = (RelativeLayout) findViewById(R.id.layoutoptionE);
		
		optionF = (RelativeLayout) findViewById(R.id.layoutoptionF);
		// The rationale row is hidden until the Back button reveals it, and each option tap hides
		// it again.
		optionE.setVisibility(View.GONE);
		// Option A handler; B, C and D below follow the same steps with their own index and
		// highlight images.
		optionA.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				
				// Recording the index first lets getSelection and the answer check below use it;
				// checkAnswer in onClick depends on this value being 0 to 3.
				optionPosition=0;
				optionE.setVisibility(View.GONE);
				optionC.setBackgroundResource(R.drawable.optionbtn);
				optionD.setBackgroundResource(R.drawable.optionbtn);
				optionB.setBackgroundResource(R.drawable.optionbtn);
				txtoptA.setTypeface(Typeface.DEFAULT_BOLD);
				
			showElapsedTime();
		if(currentQ!=null){
		// Compares the stored answer text with the option text at the tapped index,
		// case-sensitively, unlike the equalsIgnoreCase check in onClick.
		if (currentQ.getANSWER().equals(
				options.get(optionPosition))) {

			
					
			
			// Correct answer: LongOperation shows the feedback dialog for about one second and
			// then dismisses it.
			new LongOperation().execute("");
		
				} else
					
				{
					// Wrong answer: a separate local dialog shows the correct answer text and
					// stays until the user closes it; it is not the shared dialog field that
					// LongOperation dismisses.
					final Dialog dialog = new Dialog(FavActivity.this, R.style.CustomDialogTheme);
					dialog.setContentView(R.layout.dailog1);
					TextView answer = (TextView) dialog.findViewById(R.id.answer);
					answer.setText("Correct Answer is :"+currentQ.getANSWER().toString() );
					dialog.show();
					

				
				}
		}
				// Un-bolds the other options and swaps the tapped badge to its highlighted image,
				// whether the answer was right or wrong.
				txtoptB.setTypeface(Typeface.DEFAULT);
				txtoptC.setTypeface(Typeface.DEFAULT);
				txtoptD.setTypeface(Typeface.DEFAULT);
				optB.setBackgroundResource(R.drawable.option2);
				optC.setBackgroundResource(R.drawable.option3);
				optD.setBackgroundResource(R.drawable.option4);
				optA.setBackgroundResource(R.drawable.option11);

			}

		});
		
		// Favourite toggle: flips the database flag of the current question and keeps the live
		// favourite count and the qno and dqno counters in step.
		test.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(currentQ!=null){
				// Unfavouriting writes 0 through updateUnFavCount and lowers the count, so the
				// "x/count" text and the chapter-16 end bound shrink by one.
				if(isFav)
				{
					test.setBackgroundResource(R.drawable.toggloff);
					qno--;
					dqno--;
					// The question stays in quesList for this session; only the database flag and
					// the shared count change.
					db.updateUnFavCount(currentQ.getID(),0);
					Utils.setNoOFav(Utils.getNoOFav()-1);
					isFav=false;
				}
				else if (!isFav)
				{
					test.setBackgroundResource(R.drawable.togglon);
					// Re-favouriting reverses the steps above, writing 1 through updateContact and
					// raising the count again.
					qno++;
					dqno++;
					db.updateContact(currentQ.getID(), 1);
					Utils.setNoOFav(Utils.getNoOFav()+1);
					isFav=true;
				}
				}
				Log.d("test", String.valueOf(test));
			}

		});

		// Same flow as option A with index 1; here the elapsed time is updated before the row
		// backgrounds are reset.
		optionB.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

			
				optionPosition=1;
				showElapsedTime();
				optionE.setVisibility(View.GONE);
				optionA.setBackgroundResource(R.drawable.optionbtn);
				optionC.setBackgroundResource(R.drawable.optionbtn);
				optionD.setBackgroundResource(R.drawable.optionbtn);
				txtoptB.setTypeface(Typeface.DEFAULT_BOLD);
				
				if(currentQ!=null){
				if (currentQ.getANSWER().equals(
						options.get(optionPosition))) {
					
								
						new LongOperation().execute("");
					
				} else{
					final Dialog dialog = new Dialog(FavActivity.this, R.style.CustomDialogTheme);
					dialog.setContentView(R.layout.dailog1);
					TextView answer = (TextView) dialog.findViewById(R.id.answer);
					answer.setText("Correct Answer is :"+currentQ.getANSWER().toString() );
					dialog.show();
					
				}
				}
				txtoptA.setTypeface(Typeface.DEFAULT);
				txtoptC.setTypeface(Typeface.DEFAULT);
				txtoptD.setTypeface(Typeface.DEFAULT);
				optC.setBackgroundResource(R.drawable.option3);
				optD.setBackgroundResource(R.drawable.option4);
				optA.setBackgroundResource(R.drawable.option1);
				optB.setBackgroundResource(R.drawable.option22);

			}

		});

		// Option C handler, index 2.
		optionC.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

		
				optionPosition=2;
				showElapsedTime();
				
				optionE.setVisibility(View.GONE);
				optionA.setBackgroundResource(R.drawable.optionbtn);
				optionD.setBackgroundResource(R.drawable.optionbtn);
				optionB.setBackgroundResource(R.drawable.optionbtn);
				txtoptC.setTypeface(Typeface.DEFAULT_BOLD);
				if(currentQ!=null){
				if (currentQ.getANSWER().equals(
						options.get(optionPosition))) {
				
					
							
					new LongOperation().execute("");
		
				} else
					
				{
					final Dialog dialog = new Dialog(FavActivity.this, R.style.CustomDialogTheme);
					dialog.setContentView(R.layout.dailog1);
					TextView answer = (TextView) dialog.findViewById(R.id.answer);
					answer.setText("Correct Answer is :"+currentQ.getANSWER().toString() );
					dialog.show();
				
				}
				}
				txtoptA.setTypeface(Typeface.DEFAULT);
				txtoptB.setTypeface(Typeface.DEFAULT);
				txtoptD.setTypeface(Typeface.DEFAULT);
				optA.setBackgroundResource(R.drawable.option1);
				optB.setBackgroundResource(R.drawable.option2);
				optC.setBackgroundResource(R.drawable.option33);
				optD.setBackgroundResource(R.drawable.option4);
			

			}

		});

		// Option D handler, index 3.
		optionD.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				optionPosition=3;
				showElapsedTime();
				optionE.setVisibility(View.GONE);
				optionA.setBackgroundResource(R.drawable.optionbtn);
				optionC.setBackgroundResource(R.drawable.optionbtn);
				optionB.setBackgroundResource(R.drawable.optionbtn);
				txtoptD.setTypeface(Typeface.DEFAULT_BOLD);
				if(currentQ!=null){
				if (currentQ.getANSWER().equals(
						options.get(optionPosition))) {
					
						new LongOperation().execute("");
					
				} else
					
				{
					final Dialog dialog = new Dialog(FavActivity.this, R.style.CustomDialogTheme);
					dialog.setContentView(R.layout.dailog1);
					TextView answer = (TextView) dialog.findViewById(R.id.answer);
					answer.setText("Correct Answer is :"+currentQ.getANSWER().toString() );
					dialog.show();

				}
				}
				txtoptA.setTypeface(Typeface.DEFAULT);
				txtoptB.setTypeface(Typeface.DEFAULT);
				txtoptC.setTypeface(Typeface.DEFAULT);
				optA.setBackgroundResource(R.drawable.option1);
				optB.setBackgroundResource(R.drawable.option2);
				optC.setBackgroundResource(R.drawable.option3);
				optD.setBackgroundResource(R.drawable.option44);
			}
		});

	}

	


	/**
	 * Picks the starting question index from the favourite count n: nextInt(n - 1) gives 0 to n -
	 * 2, so n = 5 gives a start between 0 and 3; with n of 0 or 1 it uses 0.
	 */
	private void RandonInteger() {
		
		 	 randomGenerator = new Random();

	        // Get a random integer.
	        if(Utils.getNoOFav()>1)
	        {
	               
	               qid = randomGenerator.nextInt(Utils.getNoOFav()-1);

	        }
	        else
	        {
	               qid=0;
	        }
		     
	}




	/**
	 * Stores the chronometer's running time in elapsedMillis, which selectQuiz sends to Result as
	 * "time"; it is refreshed only when an option is tapped.
	 */
	public void showElapsedTime() {
        // Show elapsed time in seconds
      elapsedMillis = SystemClock.elapsedRealtime() - stopWatch.getBase();
      
    // seconds and minutes subtract fixed offsets from the elapsed time; neither value is read
    // elsewhere here.
    seconds = (int) (elapsedMillis-7200000-360000) / 1000;
     minutes = (int) (elapsedMillis-7200000) / 60000;
     TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);
     
} 
	/**
	 * Back reveals the rationale row; Next validates the selection, records a Quizresult and moves
	 * to the next question or to the results.
	 */
	@Override
	public void onClick(View v) {
		Quizresult quiz = new Quizresult();
		switch (v.getId()) {

		case R.id.back:
			optionE.setVisibility(View.VISIBLE);
			txtoptE.setVisibility(View.VISIBLE);

			break;
			
		// All four counters advance before validation, and the else branch below rolls each one
		// back if no option was selected.
		case R.id.next:
			txtoptE.setVisibility(View.INVISIBLE);
			qid++;

			qno++;
			dqno++;
			dno++;
			adsHastodhow++;
			// Shows the interstitial only when qno equals one of the listed values, and only if an
			// ad has finished loading; otherwise nothing is shown.
			if ((qno == 8 || qno == 16 || qno ==  24 || qno ==  32 || qno ==  40 || qno ==  48 || qno ==  56 || qno ==  64 || qno ==  72 || qno ==  80 || qno ==  88 || qno ==  96 || qno ==  104
					|| qno ==  112 || qno ==  120 || qno ==  128 || qno ==  136 || qno == 144 || qno ==  152 || qno ==  160 || qno ==  168 || qno ==  176 || qno ==
					184||qno ==188||qno ==
					196||qno ==204||qno ==
					 212||qno ==
					220	 ||qno ==		228||qno ==
								236	 ||qno ==		244||qno ==
								 252	 ||qno ==		260||qno ==
						 268	 ||qno ==		276||qno ==
						 284	 ||qno ==		292||qno ==
						300	 ||qno ==		308||qno ==
						316	 ||qno ==		324||qno ==
						 332|| qno ==
						340 ||qno ==348||qno ==356||qno ==362||qno ==370||qno ==378||qno ==386||qno ==394||qno ==402||qno ==410||qno ==
						418 ||qno ==424||qno ==
						432	 ||qno ==	440	 ||qno ==	448	 ||qno ==	456	 ||qno ==	464 ||qno ==	472	 ||qno ==	480	 ||qno ==	488	 ||qno ==	496	 ||qno ==	504||qno ==
						512	 ||qno ==	520	 ||qno ==	528	 ||qno ==	528	 ||qno ==	536 ||qno ==	544 ||qno ==	552 ||qno ==	560 ||qno ==	568 ||qno ==	576 ||qno ==
						582	 ||qno ==	590	 ||qno ==	598	 ||qno ==	606	 ||qno ==	614 ||qno ==	622	 ||qno ==	630	 ||qno ==	638	 ||qno ==	646	 ||qno ==
						654	 ||qno ==	662	 ||qno ==	670	 ||qno ==	678	 ||qno ==	686	 ||qno ==	692	 ||qno ==	700	 ||qno ==	708	 ||qno ==	716 ||qno ==	724||qno ==	732	 ||qno ==	740	 ||qno ==	748	 ||qno ==	756||qno ==
						764	 ||qno ==	772	 ||qno ==	786	 ||qno ==	792	 ||qno ==	800	 ||qno ==	808	 ||qno ==	816	 ||qno ==	824 ||qno ==	832	 ||qno ==	840	 ||qno ==	848	 ||qno ==	856	 ||qno ==
						862	 ||qno ==	870	 ||qno ==	878	 ||qno ==	886	 ||qno ==	894	 ||qno ==	902	 ||qno ==	910	 ||qno ==	918	 ||qno ==
						926	 ||qno ==	934	 ||qno ==	942	 ||qno ==	950	 ||qno ==	958	 ||qno ==	966	 ||qno ==	974	 ||qno ==	982 ||qno ==	990|| qno ==998)

				
					) {
				if (mInterstitialAd.isLoaded()) {
			        mInterstitialAd.show();
			    }		}

			// Updated before validation; the else branch rewrites it after rolling qno back.
			Quesnum.setText(qno + "" + "/" + Utils.getNoOFav());
			// Passes only when a question is loaded and optionPosition is 0 to 3.
			if (checkAnswer()) {
				butans.setVisibility(View.VISIBLE);
				quiz.setQno(dno);
				quiz.setQuizid(currentQ.getID() - 1);
				toastStatus = 0;
				// Case-insensitive match of the chosen option text against the answer.
				if (currentQ.getANSWER().equalsIgnoreCase(
						options.get(optionPosition).toString())) {
					// For a correct pick both option fields hold the chosen index and the
					// wrong-answer field holds the correct answer text.
					score++;

					quiz.setIsCorrectAnswer(true);
					quiz.setCorrectoption(optionPosition);
					quiz.setWrongOption(optionPosition);
					quiz.setWronganswer(currentQ.getANSWER());

				} else {
					// For a wrong pick the wrong-answer field holds the chosen text and the
					// correct index is found by getCorrectAnswer.
					quiz.setIsCorrectAnswer(false);
					quiz.setWrongOption(optionPosition);
					quiz.setCorrectoption(getCorrectAnswer(currentQ));
					quiz.setWronganswer(options.get(optionPosition).toString());

				}
                  // Results accumulate in order and are sent whole to Result when the quiz ends.
                  list.add(quiz);
					// Picks the end bound for the chapter; for example position 2 uses 20, so the
					// results screen opens on the Next press that makes dqno 20.
					switch(position)
					{
					case 0:
					case 1:
						selectQuiz(dqno, chapter1quizend);
						break;
					case 2:
						selectQuiz(dqno, chapter2quizend);
						break;
					case 3:
						selectQuiz(dqno, chapter3quizend);
						break;
					case 4:
						selectQuiz(dqno, chapter4quizend);
						break;
					case 5:
						selectQuiz(dqno, chapter5quizend);
						break;
					case 6:
						selectQuiz(dqno, chapter6quizend);
						break;
					case 7:
						selectQuiz(dqno, chapter7quizend);
						break;
					case 8:
						selectQuiz(dqno, chapter8quizend);
						break;
					case 9:
						selectQuiz(dqno, chapter9quizend);
						break;
					case 10:
						selectQuiz(dqno, chapter10quizend);
						break;
					case 11:
						selectQuiz(dqno, chapter11quizend);
						break;
					case 12:
						selectQuiz(dqno, chapter12quizend);
						break;
					case 13:
						selectQuiz(dqno, chapter13quizend);
						break;
					case 14:
						selectQuiz(dqno, chapter14quizend);
						break;
					case 15:
						selectQuiz(dqno, chapter15quizend);
						break;
					case 16:
						// Chapter 16 compares against the live favourite count, so favourite
						// toggles during the quiz move its end point.
						selectQuiz(dqno, Utils.getNoOFav());
						break;
					}

			}// check answer
			else {
				// No selection: undo the increments so the question number and indexes match the
				// question still on screen, then prompt the user.
				toastStatus++;

				qno--;
				qid--;
				dqno--;
				dno--;
				Quesnum.setText(qno + "" + "/" + Utils.getNoOFav());
				if (toastStatus != 0) {
					Toast.makeText(getApplicationContext(),
							"Select any one of the given options",
							Toast.LENGTH_LONG).show();
				}
			}
			break;

		}
	}

	/**
	 * Returns the index 0 to 3 of the option whose text matches the answer ignoring case, or -1 if
	 * none does; the checks run in order, so when two options match, the higher index wins.
	 */
	private int getCorrectAnswer(Question currentQ) {
		int index = -1;
		if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTA()))
		{
			index=0;
		}
		if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTB()))
		{
			index=1;
		}
		if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTC()))
		{
			index=2;
		}
		if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTD()))
		{
			index=3;
		}
		return index;
	}

	/**
	 * Walks the recorded results for entries with the current qno, gives back one point for each
	 * correct one, repaints the matching option badge as correct or wrong, and removes the entry.
	 */
	public void changeScore() {
		for (int i = 0; i < list.size(); i++) {

			if (list.get(i).getQno() == qno) {
				if (list.get(i).getIsCorrectAnswer()) {
					score--;
					if (list.get(i).getCorrectoption() == 0) {

						optA.setBackgroundResource(R.drawable.option22);
						

					} else if (list.get(i).getCorrectoption() == 1) {

						optB.setBackgroundResource(R.drawable.option22);
						

					} else if (list.get(i).getCorrectoption() == 2) {

						optC.setBackgroundResource(R.drawable.option22);
						

					} else if (list.get(i).getCorrectoption() == 3) {

						optD.setBackgroundResource(R.drawable.option22);
					

					}

				}

				else {

					
					if (list.get(i).getWrongOption() == 0) {

						optA.setBackground(null);
						optA.setBackgroundResource(R.drawable.wrongoption11);
						

					} else if (list.get(i).getWrongOption() == 1) {
						optB.setBackground(null);
						optB.setBackgroundResource(R.drawable.wrongoption22);
						
					} else if (list.get(i).getWrongOption() == 2) {
						optC.setBackground(null);
						optC.setBackgroundResource(R.drawable.wrongoption33);
						
					} else if (list.get(i).getWrongOption() == 3) {
						optD.setBackground(null);
						optD.setBackgroundResource(R.drawable.wrongoption44);

						
					}

				}
				
				// Removing by index inside the counting loop shifts later entries down one place.
				list.remove(i);

			}

		}
	}
	   
	/**
	 * While dqno is below the bound it loads the next question and resets every option highlight;
	 * once it reaches the bound it hands the results to Result and ends this activity.
	 */
	private void selectQuiz(int question, int quiz) {
		if (question < quiz) {
			try
			{
			// Modulo wraps past the end of the list: qid 7 with 5 questions loads index 2; if the
			// list is empty the exception is caught and currentQ stays the same.
			currentQ = quesList.get(qid % quesList.size());
			}
			catch(Exception e)
			{
				
			}
			// 5 makes getSelection return null, so the new question needs a fresh tap before Next
			// is accepted.
			optionPosition=5;
			setQuestionView();
			optA.setBackgroundResource(R.drawable.option1);
			optB.setBackgroundResource(R.drawable.option2);
			optC.setBackgroundResource(R.drawable.option3);
			optD.setBackgroundResource(R.drawable.option4);
			txtoptA.setTypeface(Typeface.DEFAULT);
			txtoptB.setTypeface(Typeface.DEFAULT);
			txtoptC.setTypeface(Typeface.DEFAULT);
			txtoptD.setTypeface(Typeface.DEFAULT);
			optionC.setBackgroundResource(R.drawable.optionbtn);
			optionD.setBackgroundResource(R.drawable.optionbtn);
			optionB.setBackgroundResource(R.drawable.optionbtn);
			optionA.setBackgroundResource(R.drawable.optionbtn);
		} else {
			// Sends the chapter index, the result list, the last recorded elapsed time and the
			// favourite count read at construction.
			Intent result = new Intent(FavActivity.this, Result.class);
			result.putExtra("key1", position);
			result.putExtra("listInfo", list);
			result.putExtra("time", elapsedMillis);
			result.putExtra("max", chapter16quizend);
			startActivity(result);
			stopWatch.stop();
			finish();

		}
	}
	/**
	 * Like selectQuiz but without modulo wrapping, with the variant question view, and it then
	 * reverses the score and repaints via changeScore.
	 */
	private void selectQuiz1(int question, int quiz) {
		if (question < quiz) {
			currentQ = quesList.get(qid);
			optionPosition=5;
			setQuestionView1();
			optA.setBackgroundResource(R.drawable.option1);
			optB.setBackgroundResource(R.drawable.option2);
			optC.setBackgroundResource(R.drawable.option3);
			optD.setBackgroundResource(R.drawable.option4);
			txtoptA.setTypeface(Typeface.DEFAULT);
			txtoptB.setTypeface(Typeface.DEFAULT);
			txtoptC.setTypeface(Typeface.DEFAULT);
			txtoptD.setTypeface(Typeface.DEFAULT);
			optionC.setBackgroundResource(R.drawable.optionbtn);
			optionD.setBackgroundResource(R.drawable.optionbtn);
			optionB.setBackgroundResource(R.drawable.optionbtn);
			optionA.setBackgroundResource(R.drawable.optionbtn);
			changeScore();
		} 
	}
	/**
	 * Next is accepted only when a question is loaded and one of the four options has been tapped.
	 */
	private boolean checkAnswer() {
		if (currentQ == null || getSelection() == null)

			return false;
		else
			return true;
	}

	/**
	 * Maps optionPosition 0 to 3 to the option text of the current question; any other value gives
	 * null.
	 */
	private String getSelection() {
		if (optionPosition == 0) {
			return currentQ.getOPTA().toString();
		} else if (optionPosition == 1) {
			return currentQ.getOPTB().toString();
		} else if (optionPosition == 2) {
			return currentQ.getOPTC().toString();
		} else if (optionPosition == 3) {
			return currentQ.getOPTD().toString();
		} 
		
		
		return null;
	}

	/**
	 * Feedback dialog for a correct answer: shown on the UI thread before the task, held for a
	 * one-second sleep on a background thread, then dismissed on the UI thread.
	 */
	class LongOperation extends AsyncTask {

		@Override
		protected Object doInBackground(Object... arg0) {

			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			// Dismisses the shared dialog field, which onPreExecute assigned; a newer
			// LongOperation started within the second replaces that field first.
			dialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = new Dialog(FavActivity.this, R.style.CustomDialogTheme);
			dialog.setContentView(R.layout.dialog);
			dialog.show();
		}

	}

	/**
	 * Fills the question text, prefixed as in "3Q) ", and the options, and rebuilds the options
	 * list whose indexes 0 to 3 match optionPosition; index 4 holds the rationale.
	 */
	private void setQuestionView() {
		txtQuestion.setText(qno+"Q) " + currentQ.getQUESTION());
		// Every question in this list is a favourite, so the toggle is reset to on for each new
		// question.
		test.setBackgroundResource(R.drawable.togglon);
		isFav=true;
		txtoptA.setText(currentQ.getOPTA());
		txtoptB.setText(currentQ.getOPTB());
		txtoptC.setText(currentQ.getOPTC());
		txtoptD.setText(currentQ.getOPTD());
		txtoptE.setText("Rationale:"+currentQ.getEXPLANATION());
		
		options = new ArrayList();
		options.add(currentQ.getOPTA());
		options.add(currentQ.getOPTB());
		options.add(currentQ.getOPTC());
		options.add(currentQ.getOPTD());
		options.add("Rationale:"+currentQ.getEXPLANATION());
		
		optA.setBackgroundResource(R.drawable.option1);
		optB.setBackgroundResource(R.drawable.option2);
		optC.setBackgroundResource(R.drawable.option3);
		optD.setBackgroundResource(R.drawable.option4);
	}
	/**
	 * Same as setQuestionView but with a "3) " prefix and without resetting the favourite toggle
	 * or isFav.
	 */
	private void setQuestionView1() {
		txtQuestion.setText(qno+") " + currentQ.getQUESTION());
		txtoptA.setText(currentQ.getOPTA());
		txtoptB.setText(currentQ.getOPTB());
		txtoptC.setText(currentQ.getOPTC());
		txtoptD.setText(currentQ.getOPTD());
		txtoptE.setText("Rationale:"+currentQ.getEXPLANATION());
		
		options = new ArrayList();
		options.add(currentQ.getOPTA());
		options.add(currentQ.getOPTB());
		options.add(currentQ.getOPTC());
		options.add(currentQ.getOPTD());
		options.add("Rationale:"+currentQ.getEXPLANATION());
		optA.setBackgroundResource(R.drawable.option1);
		optB.setBackgroundResource(R.drawable.option2);
		optC.setBackgroundResource(R.drawable.option3);
		optD.setBackgroundResource(R.drawable.option4);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	/**
	 * Cancels the timer and closes the database helper opened in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
		db.close();
	}
	/**
	 * Builds an ad request that registers a test device id string and starts loading the
	 * interstitial; isLoaded in onClick reports when it is ready.
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
	        .build();
	    	
	    mInterstitialAd.loadAd(adRequest);
	}


	/**
	 * Paints the correct option's badge with the "cor" image; when getCorrectAnswer returns -1 no
	 * badge changes.
	 */
	public void getposition() {
		
			int position=getCorrectAnswer(currentQ);
		
				if(position==0)
				{
					optA.setBackgroundResource(R.drawable.cor);
				}

				else if(position==1)
				{
					optB.setBackgroundResource(R.drawable.cor);
				}
				else if(position==2)
				{
					
					optC.setBackgroundResource(R.drawable.cor);
					
				}
				else if(position==3)
				{
					optD.setBackgroundResource(R.drawable.cor);
				}
		
		
	}
	
	

	
}
