/*
 * Shows the score board after a quiz. It counts the Quizresult entries marked correct, shows that
 * count against the "max" extra, and writes the elapsed "time" extra as mm:ss into a Chronometer.
 * The button with id button forwards the result list, score and static maxScore to
 * QuizResultScrollview, and home opens MainActivity. Both buttons start LongOperation first, which
 * after about two seconds shows the interstitial if it is loaded. Closing an interstitial requests
 * a fresh one, so a later button press can show another.
 */
package com.jalvivan.fnursing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.database.Question;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Result extends Activity implements View.OnClickListener,Serializable {


    private static final long serialVersionUID = 1L;
    Button butNext;
    Button butans;
    TextView txtQuestion;
    TextView txtres;
    TextView txtans;
    List<Question> quesList;
    ArrayList<Integer> quizlistid;
    /**
     * Starts at zero and is raised once per correct entry in onCreate; as a field it is the value
     * passed on as the "score" extra.
     */
    int score=0;
    RadioButton rda,rdb,rdc,rdd;
    int qid=0;
    Question currentQ;
    ArrayList<Quizresult> quizList;

    /**
     * Read but never written in this class; whatever value it holds is forwarded as the "maxScore"
     * extra.
     */
    public static int maxScore;

    ArrayList<Quizresult> quizresult;
    InterstitialAd mInterstitialAd;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        getActionBar().hide();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("");
        // Reloading on close keeps an ad ready for the next time LongOperation checks isLoaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });
        requestNewInterstitial();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        ImageButton home = (ImageButton) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener()  {
                                    public void onClick(View v) {
                                        Intent n=new Intent(Result.this,MainActivity.class);

                                        new LongOperation().execute("");
                                        startActivity(n);
                                    }
                                });

        Button button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener()  {
            public void onClick(View v) {
                Intent n=new Intent(Result.this,
                        QuizResultScrollview.class);
                // This key must match the one QuizResultScrollview reads back with
                // getSerializableExtra.
                n.putExtra("listInfo",quizList);
                n.putExtra("maxScore",maxScore);
                n.putExtra("score", score);

              // The ad task runs first so that, about two seconds later, the interstitial appears
              // over the newly started screen.
              new LongOperation().execute("");
                startActivity(n);
            }
        });

        // The caller must supply extras under these keys; a missing getExtras result throws, and
        // missing numbers read as zero.
        quizlistid = (ArrayList<Integer>)getIntent().getSerializableExtra("listInfo1");
        position = getIntent().getExtras().getInt("key1");
        long p = getIntent().getExtras().getLong("time");
        int max = getIntent().getExtras().getInt("max");

        TimeUnit.MILLISECONDS.toMinutes(p);
        quizList = (ArrayList<Quizresult>)getIntent().getSerializableExtra("listInfo");
        Chronometer chronometer=(Chronometer)findViewById(R.id.chrono);
        chronometer.setTextSize(30);
        chronometer.setTextColor(Color.parseColor("#1883ec"));
        // Minutes are whole minutes and seconds are the remainder: for p = 125000 ms, toMinutes
        // gives 2 and toSeconds gives 125, so 125 − 120 = 5 and the text is "02:05". Minutes are
        // not capped at 59, so 3725000 ms shows "62:05".
        chronometer.setText(String.format("%02d:%02d",  TimeUnit.MILLISECONDS.toMinutes(p), TimeUnit.MILLISECONDS.toSeconds(p) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(p)) ));
                TextView txtres=(TextView)findViewById(R.id.textResult);
        TextView txtans=(TextView)findViewById(R.id.textView2);
        // Counts only entries whose getIsCorrectAnswer is true; a null list from the intent throws
        // here.
        for (int i=0;i<quizList.size();i++){

            if(quizList.get(i).getIsCorrectAnswer()){
                score++;

            }

        }
    txtres.setText("SCORE BOARD");
        txtres.setTextSize(40);
        // For example 18 correct answers with a max extra of 25 shows "18/25".
        txtans.setText(score+"/" + max);
        txtans.setTextSize(60);
        txtans.setTextColor(Color.GREEN);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_result, menu);
        return true;
    }


    @Override
    public void onClick(View v) {
    }




    /**
     * Builds a request that also names a test device and loads it into the shared interstitial;
     * called once in onCreate and again after every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Waits two seconds off the main thread, then shows the interstitial on the main thread only
     * if one has finished loading.
     */
    class LongOperation extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... params) {

            try {
                Thread.sleep(2000);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
