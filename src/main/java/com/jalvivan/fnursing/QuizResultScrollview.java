/*
 * Shows a scrolling review of a finished quiz. It reads the Quizresult list from the launching
 * intent and looks up each entry's question in the bundled SQLite question table. It then hands
 * one ListData row per entry, plus the raw result list, to QuetionsAdapter on a RecyclerView. A
 * banner ad loads on open and an interstitial is preloaded. The home button opens MainActivity
 * and, through LongOperation, shows the interstitial about two seconds later if it has loaded by
 * then; the back button only finishes this activity.
 */
package com.jalvivan.fnursing;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.database.ExternalDbOpenHelper;
import com.example.database.Question;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class QuizResultScrollview extends Activity implements AdapterView.OnItemClickListener {

    /**
     * One ListData per quiz result, in the same order as quizList, so onItemClick can index it by
     * the clicked position.
     */
    List<ListData> rowItems;
    ArrayList<Quizresult> quizList;
    TextView qnos;
    TextView qno;
    List<Question> quesList;
    /**
     * The same database file name is used by ResultActivity, so both screens read the same
     * question table.
     */
    private static final String DB_NAME = "fnursingfavshah.sqlite";
    Question currentQ;
    RecyclerView recyclerView;
    ImageButton home;

    /**
     * Loaded once in onCreate and only read later by LongOperation.onPostExecute to decide whether
     * to show it.
     */
    private InterstitialAd mInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
        ImageButton home = (ImageButton)findViewById(R.id.homebutton);
        TextView back = (TextView) findViewById(R.id.backbutton);
        // making an instance of interstitial ad.
        mInterstitial = new InterstitialAd(this);
        // add the ad unit id.
        mInterstitial.setAdUnitId("");
        // Both overrides just call super, so load and failure handling come entirely from
        // ToastAdListener.
        mInterstitial.setAdListener(new ToastAdListener(this) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

        mInterstitial.loadAd(new AdRequest.Builder().build());
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);


        home.setOnClickListener(new View.OnClickListener()  {
            public void onClick(View v) {
                Intent n=new Intent(QuizResultScrollview.this,MainActivity.class);

                // The task is started before the new activity; its onPostExecute runs on the main
                // thread after a two second sleep and shows the ad only if it has loaded by then,
                // otherwise nothing is shown.
                new LongOperation().execute("");
                startActivity(n);

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                    finish();
                }
            });

        // getExtras returns null when the launcher put no extras, so this screen must be started
        // with extras or the next lines throw.
        Bundle extras=getIntent().getExtras();
        int score=extras.getInt("score");
        int maxScore=extras.getInt("maxScore");

        qnos=(TextView) findViewById(R.id.qnos);
        rowItems = new ArrayList<ListData>();
        ListData item1 = null;


        // Unchecked cast of the list that Result puts under the same "listInfo" key.
        quizList = (ArrayList<Quizresult>)getIntent().getSerializableExtra("listInfo");

        ExternalDbOpenHelper databaseAccess=new ExternalDbOpenHelper(this,DB_NAME);
        quesList=databaseAccess.getAllQuestions();
        databaseAccess.close();
        // getQuizid is used as a zero-based index into the question list, so ids must match row
        // order from getAllQuestions; for example quizid 7 picks the eighth question, and an id
        // past the end throws IndexOutOfBoundsException.
        for(int i=0;i<quizList.size();i++){
            currentQ=quesList.get(quizList.get(i).getQuizid());

          item1=new ListData(quizList.get(i).getQno(),currentQ.getQUESTION(),currentQ.getANSWER(),currentQ.getEXPLANATION());

            rowItems.add(item1);

        }

         recyclerView = (RecyclerView) findViewById(R.id.list);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(new QuetionsAdapter(QuizResultScrollview.this,rowItems,quizList));


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shown one-based: position 0 gives "Item 1: " followed by that row's
        // string form.
        Toast.makeText(getApplicationContext(), "Item " + (position + 1) + ": " + rowItems.get(position),
                Toast.LENGTH_SHORT).show();
    }




    /**
     * Does no real work in the background; the sleep only delays the interstitial check so it runs
     * after the next screen has started.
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

            if (mInterstitial.isLoaded()) {
                mInterstitial.show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
