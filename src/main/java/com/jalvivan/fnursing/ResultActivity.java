/*
 * Builds a full answer review by hand rather than with an adapter. For each id in the
 * "quizlistids" extra, it inflates a result_items view and fills it from the question table read
 * out of the bundled SQLite file. Each view is appended to the result_layout LinearLayout. The
 * "key" extra picks how many views to build: 25, 40, 60, 120 or 180 for keys 3 to 7, and none for
 * any other key. When a "listinfo" result list is present, each view also marks the correct option
 * and, for a wrong answer, the chosen option. The image button opens MainActivity.
 */
package com.jalvivan.fnursing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.database.ExternalDbOpenHelper;
import com.example.database.Question;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends Activity {
    /**
     * Parallel to quizlistid by index; it may be null, in which case ResultDisplay draws no right
     * or wrong marks.
     */
    ArrayList<Quizresult> quizlistinfo;
    ArrayList<Integer> quizlistid;
    Question currentQ;
    private int position;
    List<Question> quesList;
    ArrayList<Quizresult> list;
    private static final String DB_NAME="fnursingfavshah.sqlite";
    LinearLayout mainLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.activity_result);
        ImageButton button = (ImageButton)findViewById(R.id.imageButton5);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent n=new Intent(ResultActivity.this,MainActivity.class);
                startActivity(n);
            }
        });
        // getExtras must be non-null; a missing "key" reads as 0, which matches no case and leaves
        // the layout empty.
        position = getIntent().getExtras().getInt("key");
        quizlistinfo = (ArrayList<Quizresult>)getIntent().getSerializableExtra("listinfo");
        quizlistid = (ArrayList<Integer>)getIntent().getSerializableExtra("quizlistids");
        // All questions are loaded into memory once and the helper is closed at once;
        // ResultDisplay only reads quesList afterwards.
        ExternalDbOpenHelper databaseAccess=new ExternalDbOpenHelper(ResultActivity.this,DB_NAME);
        quesList=databaseAccess.getAllQuestions();
        databaseAccess.close();
        mainLayout=(LinearLayout)findViewById(R.id.result_layout);
        LayoutInflater layoutInflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // The row count comes from the key, not from the list size, so quizlistid must hold at
        // least that many ids; key 4 reads indexes 0 to 39 and throws IndexOutOfBoundsException if
        // the list is shorter.
        switch (position){
            case 3: for(int i=0;i<25;i++){
                ResultDisplay(layoutInflater,quizlistid.get(i),i);
            }
                break;
            case 4:for(int i=0;i<40;i++){
                ResultDisplay(layoutInflater, quizlistid.get(i),i );
            }
                break;
            case 5:for(int i=0;i<60;i++){
                ResultDisplay(layoutInflater,quizlistid.get(i),i );
            }
                break;
            case 6:for(int i=0;i<120;i++){
                ResultDisplay(layoutInflater,quizlistid.get(i),i );
            }
                break;
            case 7: for(int i=0;i<180;i++){
                ResultDisplay(layoutInflater,quizlistid.get(i),i );
            }
                break;
        }

    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
    /**
     * quizID indexes quesList to choose the question, while index is the row's place in the quiz,
     * used both for the shown number and to look up quizlistinfo.
     */
    private void ResultDisplay(LayoutInflater li,int quizID,int index){
        currentQ=quesList.get(quizID);

        // The view is inflated without a parent and attached later by addView at the end of this
        // method.
        View todoview=li.inflate(R.layout.result_items,null,false);
        TextView question=(TextView)todoview.findViewById(R.id.Question1);
        TextView optiona=(TextView)todoview.findViewById(R.id.optionA);
        TextView optionb=(TextView)todoview.findViewById(R.id.optionB);
        TextView optionc=(TextView)todoview.findViewById(R.id.optionC);
        TextView optiond=(TextView)todoview.findViewById(R.id.optionD);
        TextView answer=(TextView)todoview.findViewById(R.id.answer);
        TextView explanation=(TextView)todoview.findViewById(R.id.explanation);
        TextView linetext=(TextView)todoview.findViewById(R.id.tetview8);
        ImageView imagviewA=(ImageView)todoview.findViewById(R.id.imageviewA);
        ImageView imageviewB=(ImageView)todoview.findViewById(R.id.imageviewB);
        ImageView imagviewC=(ImageView)todoview.findViewById(R.id.imageviewC);
        ImageView imageviewD=(ImageView)todoview.findViewById(R.id.imageviewD);
        // All four marks start hidden, so only the options picked below become visible.
        imagviewA.setVisibility(View.GONE);
        imageviewB.setVisibility(View.GONE);
        imagviewC.setVisibility(View.GONE);
        imageviewD.setVisibility(View.GONE);
if(quizlistinfo!=null){
    // Options 0 to 3 map to A to D; any other value leaves every mark hidden.
    switch (quizlistinfo.get(index).getCorrectoption()) {
        case 0:
            imagviewA.setVisibility(View.VISIBLE);

            imagviewA.setImageResource(R.drawable.right);
            break;
        case 1:
            imageviewB.setVisibility(View.VISIBLE);

            imageviewB.setImageResource(R.drawable.right);
            break;
        case 2:
            imagviewC.setVisibility(View.VISIBLE);

            imagviewC.setImageResource(R.drawable.right);
            break;
        case 3:
            imageviewD.setVisibility(View.VISIBLE);

            imageviewD.setImageResource(R.drawable.right);
            break;
    }
    // The wrong mark is set after the right mark, so if both point at the same option the wrong
    // image replaces the right one.
    if(!quizlistinfo.get(index).getIsCorrectAnswer()){
        switch (quizlistinfo.get(index).getWrongOption()){
            case 0:
                imagviewA.setVisibility(View.VISIBLE);

                imagviewA.setImageResource(R.drawable.wrong);
                break;
            case 1:
                imageviewB.setVisibility(View.VISIBLE);

                imageviewB.setImageResource(R.drawable.wrong);
                break;
            case 2:
                imagviewC.setVisibility(View.VISIBLE);

                imagviewC.setImageResource(R.drawable.wrong);
                break;
            case 3:
                imageviewD.setVisibility(View.VISIBLE);

                imageviewD.setImageResource(R.drawable.wrong);
                break;
        }

    }
}



        question.setTextColor(Color.BLACK);
        optiona.setTextColor(Color.BLUE);
        optionb.setTextColor(Color.BLUE);
        optionc.setTextColor(Color.BLUE);
        optiond.setTextColor(Color.BLUE);
        answer.setTextColor(Color.BLACK);
        explanation.setTextColor(Color.BLUE);
        // Numbering is one-based: index 0 shows "Question::  1)  " before the question text.
        question.setText("Question::  "+(index+1)+")  "+currentQ.getQUESTION());
        optiona.setText("A)  "+currentQ.getOPTA());
        optionb.setText("B)  "+currentQ.getOPTB());
        optionc.setText("C)  "+currentQ.getOPTC());
        optiond.setText("D)  "+currentQ.getOPTD());
        answer.setText("Answer::  "+currentQ.getANSWER());
        explanation.setText("Explanation::  "+currentQ.getEXPLANATION());
        linetext.setText("");
        // Views are appended in call order, so the review lists questions in quiz order.
        mainLayout.addView(todoview);
    }
}
