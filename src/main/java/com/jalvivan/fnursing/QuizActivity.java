/*
 * Runs one timed multiple-choice quiz screen: it loads every question from a bundled SQLite
 * database, starts at a random index and steps forward one question per Next press. Each option
 * tap records the choice in optionPosition and shows either a one-second confirmation dialog or a
 * dialog with the correct answer. Next turns that choice into a Quizresult, updates score and
 * moves on. When the answered count reaches the chapter limit picked by the "first" extra, the
 * results, elapsed time and question count are handed to Result and the screen finishes. A star
 * toggle writes the current question's favourite flag back through ExternalDbOpenHelper, and
 * interstitial and banner ads are loaded alongside.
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
 * Receives clicks for b, butNext and butans through onClick; the four option layouts and the
 * favourite toggle get their own anonymous listeners.
 */
public class QuizActivity extends Activity implements View.OnClickListener {
	List<Question> quesList;
	/**
	 * Incremented on Next only when the chosen text matches the answer ignoring case; changeScore
	 * can take it back.
	 */
	int score = 0;
	/**
	 * Index into quesList of the question on screen; it moves in step with qno and dqno on Next
	 * and is rolled back with them when nothing is selected.
	 */
	int qid = 0;
	private int maxscore = 0;
	Question currentQ;
	TextView txtQuestion, txtans;
	TextView txtoptA, txtoptB, txtoptC, txtoptD, txtoptE;
	ImageButton b, butNext, butans;
	ImageView optA, optB, optC, optD;
	RadioGroup grp;

	RadioButton rda, rdb, rdc, rdd;
	/**
	 * qno is the 1-based number shown to the user, dqno the count of answered questions compared
	 * against the chapter end, and adsHastodhow is only incremented.
	 */
	int adsHastodhow = 0;
	int dqno = 0;
	private int qno = 1;
	private TextView Quesnum;
	private int maxqusnum;
	/**
	 * All start offsets are 0, so every chapter begins from the same qid before the random pick
	 * replaces it.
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

	/**
	 * Used by selectQuiz as the number of answered questions (dqno) after which the quiz ends; for
	 * example position 3 ends after 30 answers.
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
	ArrayList<ListitemDetails> finalOptions;
	private Timer timer = new Timer();
	int position;
	ExternalDbOpenHelper db;
	ArrayList<Quizresult> list;
	ImageView test;
	/**
	 * Values 0 to 3 are options A to D; 4 (initial) and 5 (set for each new question) match none
	 * of them, so getSelection returns null and Next refuses to advance.
	 */
	private int optionPosition = 4;
	boolean isFav = false;

	RelativeLayout optionA;
	RelativeLayout optionB;
	RelativeLayout optionC;
	RelativeLayout optionD;
	RelativeLayout optionE;
	RelativeLayout optionF;
	ArrayList options;
	ArrayList<Integer> al;
	Chronometer stopWatch;
	long elapsedMillis;
	Dialog dialog;
	private static final String DB_NAME = "fnursingfavshah.sqlite";
	ListView listview;
	InterstitialAd mInterstitialAd;

	ListitemDetails listitem;
	/**
	 * Set to 0 on a valid Next and incremented on an empty one, so the later check against 0 is
	 * true whenever it is reached.
	 */
	int toastStatus;
	int seconds;
	int minutes;
	Random randomGenerator;
	long startTime;
	long countUp;
	int []image={R.drawable.option1,R.drawable.option2,R.drawable.option3
			,R.drawable.option4, R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher
			,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher
			,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	String color="#ffffff";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);
		getActionBar().hide();
		// Loading a fresh interstitial on close keeps one ready for the next ad question number;
		// the first load is requested right after.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();

		AdView mAdView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		test = (ImageView) findViewById(R.id.test);
		b = (ImageButton) findViewById(R.id.imageView1);
		b.setOnClickListener(this);
		stopWatch = (Chronometer) findViewById(R.id.chrono);
		stopWatch.setTextSize(30);
		stopWatch.setTextColor(Color.parseColor("#1883ec"));

		// startTime is recorded but elapsed time is measured from the chronometer's base in
		// showElapsedTime.
		startTime = SystemClock.elapsedRealtime();
		stopWatch.start();
		list = new ArrayList<Quizresult>();
		al = new ArrayList<Integer>();
		// The launching Intent must carry extras with "first" (chapter position) and "quest"
		// (count shown as the denominator); a missing extras bundle throws here.
		position = this.getIntent().getExtras().getInt("first");
		maxqusnum = this.getIntent().getExtras().getInt("quest");
		// Positions 0 and 1 share chapter 1; positions outside 0 to 15 leave qid unchanged.
		switch (position) {
		case 0:
			qid = chapter1quizstart;
			break;
		case 1:
			qid = chapter1quizstart;
			break;
		case 2:
			qid = chapter2quizstart;
			break;
		case 3:
			qid = chapter3quizstart;
			break;
		case 4:
			qid = chapter4quizstart;
			break;
		case 5:
			qid = chapter5quizstart;
			break;
		case 6:
			qid = chapter6quizstart;
			break;
		case 7:
			qid = chapter7quizstart;
			break;
		case 8:
			qid = chapter8quizstart;
			break;
		case 9:
			qid = chapter9quizstart;
			break;
		case 10:
			qid = chapter10quizstart;
			break;
		case 11:
			qid = chapter11quizstart;
			break;
		case 12:
			qid = chapter12quizstart;
			break;
		case 13:
			qid = chapter13quizstart;
			break;
		case 14:
			qid = chapter14quizstart;
			break;
		case 15:
			qid = chapter15quizstart;
			break;
		default:
			break;
		}
		db = new ExternalDbOpenHelper(this, DB_NAME);
		// The whole table is read once; quesList must be loaded before RandonInteger picks an
		// index into it.
		quesList = db.getAllQuestions();
		// Overwrites the qid chosen by the switch with a random value in 0 to 1329, so quesList
		// must hold at least that many questions.
		RandonInteger();

		currentQ = quesList.get(qid);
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
		// Shows progress as, for example, "1/20" when the "quest" extra is 20.
		Quesnum.setText(qno + "" + "/" + maxqusnum);
		Quesnum.setTextColor(Color.parseColor("#1883ec"));
		setQuestionView();
		butans.setOnClickListener(this);
		butNext.setOnClickListener(this);

		optionA = (RelativeLayout) findViewById(R.id.layoutoptionA);
		optionB = (RelativeLayout) findViewById(R.id.layoutoptionB);
		optionC = (RelativeLayout) findViewById(R.id.layoutoptionC);
		optionD = (RelativeLayout) findViewById(R.id.layoutoptionD);
		optionE = (RelativeLayout) findViewById(R.id.layoutoptionE);
		optionF = (RelativeLayout) findViewById(R.id.layoutoptionF);
		// The fifth layout holds the rationale text and stays hidden until the answer button is
		// pressed.
		optionE.setVisibility(View.GONE);
		// Each option listener follows the same steps: record the index, hide the rationale, reset
		// the other layouts, bold the tapped text, sample the timer, give instant feedback, then
		// swap in the highlighted image for the tapped option.
		optionA.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				optionPosition = 0;
				optionE.setVisibility(View.GONE);
				optionC.setBackgroundResource(R.drawable.optionbtn);
				optionD.setBackgroundResource(R.drawable.optionbtn);
				optionB.setBackgroundResource(R.drawable.optionbtn);
				txtoptA.setTypeface(Typeface.DEFAULT_BOLD);
				showElapsedTime();
				// options was filled by setQuestionView in A, B, C, D order, so optionPosition
				// indexes straight into it; this check is case-sensitive, unlike the scoring check
				// on Next.
				if (currentQ.getANSWER().equals(options.get(optionPosition))) {
					new LongOperation().execute("");
				} else {
					// A local dialog is used here, separate from the dialog field that
					// LongOperation shows and dismisses; the user closes this one.
					final Dialog dialog = new Dialog(QuizActivity.this,
							R.style.CustomDialogTheme);
					dialog.setContentView(R.layout.dailog1);
					TextView answer = (TextView) dialog
							.findViewById(R.id.answer);
					answer.setText("Correct Answer is :"
							+ currentQ.getANSWER().toString());
					dialog.show();
				}
				txtoptB.setTypeface(Typeface.DEFAULT);
				txtoptC.setTypeface(Typeface.DEFAULT);
				txtoptD.setTypeface(Typeface.DEFAULT);
				// The three untapped option images are reset to their plain drawables so only one
				// highlight is visible at a time.
				optB.setBackgroundResource(R.drawable.option2);
				optC.setBackgroundResource(R.drawable.option3);
				optD.setBackgroundResource(R.drawable.option4);
				optA.setBackgroundResource(R.drawable.option11);

			}
		});

		// isFav mirrors the stored flag loaded by setQuestionView, so each tap flips both the
		// drawable and the database value for currentQ.
		test.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// toggle the favourite state of the current question
				if (isFav) {
					test.setBackgroundResource(R.drawable.toggloff);
					db.updateUnFavCount(currentQ.getID(), 0);

					// The favourites query runs on a separate thread and its result is not used
					// here.
					Thread t = new Thread(new Runnable() {
						public void run() {
							db.getFAVAllQuestions();
						}
					});
					t.start();
					isFav = false;
				} else if (!isFav) {
					// Marking writes 1 through updateContact; unmarking above writes 0 through
					// updateUnFavCount.
					test.setBackgroundResource(R.drawable.togglon);
					db.updateContact(currentQ.getID(), 1);
					isFav = true;
				}
				Log.d("test", String.valueOf(test));
			}
		});
		// Same flow as option A with index 1; only option B's image gets its highlighted drawable.
		optionB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				optionPosition = 1;
				showElapsedTime();
				optionE.setVisibility(View.GONE);
				optionA.setBackgroundResource(R.drawable.optionbtn);
				optionC.setBackgroundResource(R.drawable.optionbtn);
				optionD.setBackgroundResource(R.drawable.optionbtn);
				txtoptB.setTypeface(Typeface.DEFAULT_BOLD);
				if (currentQ.getANSWER().equals(options.get(optionPosition))) {
					new LongOperation().execute("");
				} else {
					final Dialog dialog = new Dialog(QuizActivity.this,
							R.style.CustomDialogTheme);
					dialog.setContentView(R.layout.dailog1);
					TextView answer = (TextView) dialog
							.findViewById(R.id.answer);
					answer.setText("Correct Answer is :"
							+ currentQ.getANSWER().toString());
					dialog.show();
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

		// Same flow with index 2 for option C.
		optionC.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				optionPosition = 2;
				showElapsedTime();
				optionE.setVisibility(View.GONE);
				optionA.setBackgroundResource(R.drawable.optionbtn);
				optionD.setBackgroundResource(R.drawable.optionbtn);
				optionB.setBackgroundResource(R.drawable.optionbtn);
				txtoptC.setTypeface(Typeface.DEFAULT_BOLD);
				if (currentQ.getANSWER().equals(options.get(optionPosition))) {
					new LongOperation().execute("");
				} else {
					final Dialog dialog = new Dialog(QuizActivity.this,
							R.style.CustomDialogTheme);
					dialog.setContentView(R.layout.dailog1);
					TextView answer = (TextView) dialog
							.findViewById(R.id.answer);
					answer.setText("Correct Answer is :"
							+ currentQ.getANSWER().toString());
					dialog.show();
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

		// Same flow with index 3 for option D.
		optionD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				optionPosition = 3;
				showElapsedTime();

				optionE.setVisibility(View.GONE);
				optionA.setBackgroundResource(R.drawable.optionbtn);
				optionC.setBackgroundResource(R.drawable.optionbtn);
				optionB.setBackgroundResource(R.drawable.optionbtn);
				txtoptD.setTypeface(Typeface.DEFAULT_BOLD);
				if (currentQ.getANSWER().equals(options.get(optionPosition))) {
					new LongOperation().execute("");
				} else {
					final Dialog dialog = new Dialog(QuizActivity.this,
							R.style.CustomDialogTheme);
					dialog.setContentView(R.layout.dailog1);
					TextView answer = (TextView) dialog
							.findViewById(R.id.answer);
					answer.setText("Correct Answer is :"
							+ currentQ.getANSWER().toString());
					dialog.show();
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
	 * Picks a uniform start index in 0 to 1329 inclusive; a new Random is created on every call.
	 */
	private void RandonInteger() {
		randomGenerator = new Random();
		int randomInt = randomGenerator.nextInt(1330);
		qid = randomInt;
	}

	/**
	 * Runs on each option tap, so elapsedMillis (later sent to Result as "time") is the time since
	 * the chronometer base at the last tap, not at the moment the quiz ends.
	 */
	public void showElapsedTime() {
		elapsedMillis = SystemClock.elapsedRealtime()
				- stopWatch.getBase();
		// seconds and minutes are derived from elapsedMillis after subtracting fixed offsets.
		seconds = (int) (elapsedMillis - 2 * 60 * 60 * 1000 - 6 * 60 * 1000) / 1000;
		minutes = (int) (elapsedMillis - 2 * 60 * 60 * 1000) / (60 * 1000);
		TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);
	}

	@Override
	public void onClick(View v) {
		Quizresult quizresult = new Quizresult();
		// A new Quizresult is built on every click but only stored when Next finds a selection.
		quizresult.setQuizid(qid);
		switch (v.getId()) {
		case R.id.back:
			optionE.setVisibility(View.VISIBLE);
			txtoptE.setVisibility(View.VISIBLE);
			break;
		// All counters advance before validation so the ad check and label use the new number; the
		// else branch below undoes them when no option was chosen.
		case R.id.next:
			txtoptE.setVisibility(View.INVISIBLE);
			qid++;
			qno++;
			dqno++;
			adsHastodhow++;

			// show an interstitial ad at these question numbers
			if (qno == 8 || qno == 16 || qno == 24 || qno == 32 || qno == 40
					|| qno == 48 || qno == 56 || qno == 64 || qno == 72
					|| qno == 80 || qno == 88 || qno == 96 || qno == 104
					|| qno == 112 || qno == 120 || qno == 128 || qno == 136
					|| qno == 144 || qno == 152 || qno == 160 || qno == 168
					|| qno == 176 || qno == 184 || qno == 188 || qno == 196
					|| qno == 204 || qno == 212 || qno == 220 || qno == 228
					|| qno == 236 || qno == 244 || qno == 252 || qno == 260
					|| qno == 268 || qno == 276 || qno == 284 || qno == 292
					|| qno == 300 || qno == 308 || qno == 316 || qno == 324
					|| qno == 332 || qno == 340 || qno == 348|| qno == 356|| qno == 362|| qno == 370|| qno == 378 || qno == 386|| qno == 394
					|| qno == 402 || qno == 410|| qno == 418|| qno == 424|| qno == 432|| qno == 440|| qno == 448|| qno == 456|| qno == 464
					|| qno == 472|| qno == 480|| qno == 488|| qno == 496|| qno == 504|| qno == 512|| qno == 520|| qno == 528|| qno == 528
					|| qno == 536|| qno == 544|| qno == 552|| qno == 560|| qno == 568|| qno == 576|| qno == 582|| qno == 590|| qno == 598
					|| qno == 606|| qno == 614|| qno == 622|| qno == 630|| qno == 638|| qno == 646|| qno == 654|| qno == 662|| qno == 670
					|| qno == 678|| qno == 686|| qno == 692|| qno == 700|| qno == 708|| qno == 716|| qno == 724|| qno == 732|| qno == 740
					|| qno == 748|| qno == 756||qno==764
					|| qno == 772|| qno == 786 || qno == 792|| qno == 800|| qno == 808|| qno == 816|| qno == 824
					|| qno == 832|| qno == 840|| qno == 848|| qno == 856|| qno == 862|| qno == 870|| qno == 878|| qno == 886
					|| qno == 894|| qno == 902|| qno == 910|| qno == 918|| qno == 926|| qno == 934|| qno == 942|| qno == 950
					|| qno == 958|| qno == 966|| qno == 974|| qno == 982|| qno == 990|| qno == 998
					) {
				// The ad shows only if one has finished loading; otherwise this question number
				// passes without an ad.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
			Quesnum.setText(qno + "" + "/" + maxqusnum);
			// checkAnswer is true only for optionPosition 0 to 3, which currentQ still refers to
			// because it is not replaced until selectQuiz.
			if (checkAnswer()) {
				butans.setVisibility(View.VISIBLE);
				quizresult.setQno(dqno);
				toastStatus = 0;
				// Example: answer "Heart" and option B "heart" counts as correct here even though
				// the tap dialog used an exact match.
				if (currentQ.getANSWER().equalsIgnoreCase(
						options.get(optionPosition).toString())) {
					score++;
					quizresult.setIsCorrectAnswer(true);
					quizresult.setCorrectoption(optionPosition);
					quizresult.setWrongOption(optionPosition);
					quizresult.setWronganswer(currentQ.getANSWER());
				} else {
					quizresult.setIsCorrectAnswer(false);
					quizresult.setWrongOption(optionPosition);
					quizresult.setCorrectoption(getCorrectAnswer(currentQ));
					quizresult.setWronganswer(options.get(optionPosition)
							.toString());
				}
				// Each stored result carries dqno as its question number, which changeScore uses
				// to find it again.
				list.add(quizresult);
				// Example: for position 2, selectQuiz shows the next question while dqno is below
				// 20 and opens Result once dqno reaches 20.
				switch (position) {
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
				default:
					break;
				}
			} else {
				// qid, qno and dqno are restored so the same question stays on screen and the
				// label shows the old number.
				toastStatus++;
				qno--;
				qid--;
				dqno--;
				Quesnum.setText(qno + "" + "/" + maxqusnum);
				if (toastStatus != 0) {
					Toast.makeText(getApplicationContext(),
							"Select any one of the given options",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Compares the answer with each option ignoring case; a later match overwrites an earlier one
	 * (if B and D both match, 3 is returned), and -1 means no option matched.
	 */
	private int getCorrectAnswer(Question q) {
		int correOpt = -1;
		if (q.getANSWER().equalsIgnoreCase(q.getOPTA())) {
			correOpt = 0;
		}
		if (q.getANSWER().equalsIgnoreCase(q.getOPTB())) {
			correOpt = 1;
		}
		if (q.getANSWER().equalsIgnoreCase(q.getOPTC())) {
			correOpt = 2;
		}
		if (q.getANSWER().equalsIgnoreCase(q.getOPTD())) {
			correOpt = 3;
		}
		return correOpt;
	}

	/**
	 * Finds stored results whose number equals the current qno, takes back the point for a correct
	 * one and highlights the relevant option image, then removes the entry from list.
	 */
	public void changeScore() {
		for (int index = 0; index < list.size(); index++) {
			if (list.get(index).getQno() == qno) {
				if (list.get(index).getIsCorrectAnswer()) {
					// Reverses the increment made on Next so score counts only results still held
					// in list.
					score--;
					if (list.get(index).getCorrectoption() == 0) {
						optA.setBackgroundResource(R.drawable.option22);
					} else if (list.get(index).getCorrectoption() == 1) {
						optB.setBackgroundResource(R.drawable.option22);
					} else if (list.get(index).getCorrectoption() == 2) {
						optC.setBackgroundResource(R.drawable.option22);
					} else if (list.get(index).getCorrectoption() == 3) {
						optD.setBackgroundResource(R.drawable.option22);
					}
				} else {
					if (list.get(index).getWrongOption() == 0) {
						optA.setBackground(null);
						optA.setBackgroundResource(R.drawable.wrongoption11);
					} else if (list.get(index).getWrongOption() == 1) {
						optB.setBackground(null);
						optB.setBackgroundResource(R.drawable.wrongoption22);
					} else if (list.get(index).getWrongOption() == 2) {
						optC.setBackground(null);
						optC.setBackgroundResource(R.drawable.wrongoption33);
					} else if (list.get(index).getWrongOption() == 3) {
						optD.setBackground(null);
						optD.setBackgroundResource(R.drawable.wrongoption44);
					}
				}
				list.remove(index);
			}
		}

	}

	/**
	 * i is the answered count and j the chapter end; below the end it loads quesList.get(qid),
	 * which must be within the list size.
	 */
	private void selectQuiz(int i, int j) {

		if (i < j) {
			currentQ = quesList.get(qid);
			// 5 matches no option, so the user must tap again before Next will advance.
			optionPosition = 5;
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
			// At the end the screen hands over chapter position, the collected results, the last
			// timer sample and the question count.
			Intent intent = new Intent(this, Result.class);
			intent.putExtra("key1", position);
			// list is sent as a Serializable extra, so each Quizresult in it must be serializable
			// at runtime.
			intent.putExtra("listInfo", list);
			intent.putExtra("time", elapsedMillis);
			intent.putExtra("max", maxqusnum);
			startActivity(intent);
			stopWatch.stop();
			finish();

		}
	}

	/**
	 * Like selectQuiz but uses setQuestionView1, which leaves the favourite toggle alone, then
	 * applies changeScore; it has no end branch.
	 */
	private void selectQuiz1(int i, int j) {

		if (i < j) {
			currentQ = quesList.get(qid);
			optionPosition = 5;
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
	 * The selected text itself is not inspected, only whether a selection exists.
	 */
	private boolean checkAnswer() {
		String answer = getSelection();
		if (answer != null) {
			return true;
		}
		return false;
	}

	/**
	 * timer was never scheduled in the code here; db is closed so the helper's connection is
	 * released with the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
		db.close();
	}

	/**
	 * super finishes the activity first, then favourites are queried on the UI thread.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		db.getFAVAllQuestions();
	}

	/**
	 * Returns the text of the chosen option for indices 0 to 3 and null for any other value, which
	 * is how "no selection" is detected.
	 */
	private String getSelection() {
		if (optionPosition == 0) {
			return currentQ.getOPTA().toString();
		}
		if (optionPosition == 1) {
			return currentQ.getOPTB().toString();
		}

		if (optionPosition == 2) {
			return currentQ.getOPTC().toString();
		}
		if (optionPosition == 3) {
			return currentQ.getOPTD().toString();
		}
		return null;
	}

	/**
	 * Rebuilds the label, option texts, rationale and options list for currentQ, and syncs the
	 * favourite toggle from its stored flag ("1" means favourite).
	 */
	private void setQuestionView() {
		txtQuestion.setText(qno
				+ "Q) " + currentQ.getQUESTION());
		if ("1".equals(currentQ.getIsFav())) {
			test.setBackgroundResource(R.drawable.togglon);
			isFav = true;
		} else {
			test.setBackgroundResource(R.drawable.toggloff);
			isFav = false;
		}
		txtoptA.setText(currentQ.getOPTA());
		txtoptB.setText(currentQ.getOPTB());
		txtoptC.setText(currentQ.getOPTC());
		txtoptD.setText(currentQ.getOPTD());
		txtoptE.setText("Rationale:" + currentQ.getEXPLANATION());

		// A new list is built for each question; its five entries are A to D at indices 0 to 3
		// followed by the rationale at index 4.
		options = new ArrayList();
		options.add(currentQ.getOPTA());
		options.add(currentQ.getOPTB());
		options.add(currentQ.getOPTC());
		options.add(currentQ.getOPTD());
		options.add("Rationale:" + currentQ.getEXPLANATION());
		
		optA.setBackgroundResource(R.drawable.option1);
		optB.setBackgroundResource(R.drawable.option2);
		optC.setBackgroundResource(R.drawable.option3);
		optD.setBackgroundResource(R.drawable.option4);
	}

	/**
	 * Same as setQuestionView except the numbering format and that isFav and the toggle image are
	 * not updated.
	 */
	private void setQuestionView1() {
		txtQuestion.setText(qno + ") " + currentQ.getQUESTION());
		txtoptA.setText(currentQ.getOPTA());
		txtoptB.setText(currentQ.getOPTB());
		txtoptC.setText(currentQ.getOPTC());
		txtoptD.setText(currentQ.getOPTD());
		txtoptE.setText("Rationale:" + currentQ.getEXPLANATION());

		options = new ArrayList();
		options.add(currentQ.getOPTA());
		options.add(currentQ.getOPTB());
		options.add(currentQ.getOPTC());
		options.add(currentQ.getOPTD());
		options.add("Rationale:" + currentQ.getEXPLANATION());
		optA.setBackgroundResource(R.drawable.option1);
		optB.setBackgroundResource(R.drawable.option2);
		optC.setBackgroundResource(R.drawable.option3);
		optD.setBackgroundResource(R.drawable.option4);
	}

	/**
	 * Each request builds a fresh AdRequest; the interstitial listener calls this again after
	 * every close.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * No menu is inflated, so returning true shows an empty options menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Marks the correct option image with the cor drawable; when getCorrectAnswer returns -1 no
	 * image changes.
	 */
	public void getposition() {
		int res = getCorrectAnswer(currentQ);
		if (res == 0) {
			optA.setBackgroundResource(R.drawable.cor);
		} else if (res == 1) {
			optB.setBackgroundResource(R.drawable.cor);
		} else if (res == 2) {
			optC.setBackgroundResource(R.drawable.cor);
		} else if (res == 3) {
			optD.setBackgroundResource(R.drawable.cor);
		}
	}

	/**
	 * Shows the confirmation dialog for about one second after a correct tap: onPreExecute and
	 * onPostExecute run on the UI thread, and only the sleep runs in the background.
	 */
	class LongOperation extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			try {
				// The 1000 ms sleep sets how long the confirmation dialog stays up.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Dismisses whatever dialog the field holds at this moment, which onPreExecute of the
			// most recent task assigned.
			dialog.dismiss();

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stored in the shared field so onPostExecute can dismiss it later.
			dialog = new Dialog(QuizActivity.this, R.style.CustomDialogTheme);

			dialog.setContentView(R.layout.dialog);
			dialog.show();

		}

	}

}
