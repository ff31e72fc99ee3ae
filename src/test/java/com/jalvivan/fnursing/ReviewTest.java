/*
 * Starts the score board, the review list and the detailed results directly with hand-built answer
 * lists, then checks the text, images and navigation each screen shows. answers builds those lists
 * from the first bank rows, alternating right and wrong choices. The row checks expect the sample
 * texts of bank questions 1 and 2. board and review chain as the app does, reaching the review
 * through the board's button and taking it from the started-activity queue.
 */
package com.jalvivan.fnursing;

import static com.jalvivan.fnursing.QuizTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.database.ExternalDbOpenHelper;
import com.example.database.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The score board, the review and the detailed results, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    /** Answers for questions 0, 1, 2 ...: the even ones right, the odd ones wrong (the next option chosen). */
    static ArrayList<Quizresult> answers(int count) {
        // Each call opens its own helper on the application's copy of the bank.
        List<Question> bank = new ExternalDbOpenHelper(RuntimeEnvironment.getApplication(),
                "fnursingfavshah.sqlite").getAllQuestions();
        ArrayList<Quizresult> answers = new ArrayList<Quizresult>();
        for (int i = 0; i < count; i++) {
            Question q = bank.get(i);
            // For i = 1, with answer B at index 1, the choice is C at index 2.
            int chosen = i % 2 == 0 ? QuizTest.right(q) : (QuizTest.right(q) + 1) % 4;
            Quizresult answer = new Quizresult();
            answer.setQno(i + 1);
            answer.setQuizid(i);
            answer.setIsCorrectAnswer(i % 2 == 0);
            answer.setCorrectoption(QuizTest.right(q));
            // A right answer records its own option here too, so WrongOption equals Correctoption
            // on even rows.
            answer.setWrongOption(chosen);
            answer.setWronganswer(new String[] { q.getOPTA(), q.getOPTB(), q.getOPTC(), q.getOPTD() }[chosen]);
            answers.add(answer);
        }
        return answers;
    }

    static Result board() {
        // Two answers, one of them right, shown against a maximum of 10, with 65000 ms taken.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Result.class)
                .putExtra("key1", 1).putExtra("listInfo", answers(2))
                .putExtra("time", 65000L).putExtra("max", 10);
        return Robolectric.buildActivity(Result.class, intent).setup().get();
    }

    static QuizResultScrollview review() {
        board().findViewById(R.id.button).performClick();
        return started(QuizResultScrollview.class);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Question 1 (answer A) is answered right, question 2 (answer B) wrong with C. */
    static void assertRows(View right, View wrong) {
        assertEquals("Question1:", text(right, R.id.qnos));
        assertEquals("Sample question 1: which option is right?", text(right, R.id.question));
        assertEquals("Option A of question 1", text(right, R.id.answer));
        assertEquals("Your Answer is: Correct", text(right, R.id.wrongoption));
        assertEquals("Correct answer: A", text(right, R.id.option));
        assertEquals("Sample rationale 1: option A is right.", text(right, R.id.expianation));
        assertEquals("Your answer: C", text(wrong, R.id.wrongoption));
        assertEquals("Correct answer: B", text(wrong, R.id.option));
        assertEquals("Option C of question 2", text(wrong, R.id.wronganswer));
    }

    @Test
    public void scoreBoardShowsScoreTimeAndLinks() {
        Result board = board();
        assertEquals("SCORE BOARD", QuizTest.text(board, R.id.textResult));
        // One right answer over a max of 10.
        assertEquals("1/10", QuizTest.text(board, R.id.textView2));
        // 65000 ms is 65 s, which shows as 01:05.
        assertEquals("01:05", QuizTest.text(board, R.id.chrono));
        board.findViewById(R.id.button).performClick();
        Intent review = shadowOf(board).getNextStartedActivity();
        assertEquals(QuizResultScrollview.class.getName(), review.getComponent().getClassName());
        // The review receives the board's score of one right answer.
        assertEquals(1, review.getIntExtra("score", 0));
        board.findViewById(R.id.home).performClick();
        started(MainActivity.class);
    }

    @Test
    public void reviewListsTheAnswersAndGoesBackOrHome() {
        QuizResultScrollview review = review();
        RecyclerView list = (RecyclerView) review.findViewById(R.id.list);
        // RecyclerView creates row views only during layout, and a 4000 px height fits both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals(2, list.getChildCount());
        assertRows(list.getChildAt(0), list.getChildAt(1));
        review.findViewById(R.id.backbutton).performClick();
        assertTrue(review.isFinishing());
        // Back only finishes the review and starts nothing.
        assertNull(shadowOf(review).getNextStartedActivity());
        review.findViewById(R.id.homebutton).performClick();
        started(MainActivity.class);
    }

    @Test
    public void baseAdapterGivesTheSameRows() {
        QuizResultScrollview review = review();
        // The adapter gets the review's own lists, so its rows should match those of the
        // RecyclerView.
        MyBaseAdapter adapter = new MyBaseAdapter(review, review.rowItems, review.quizList);
        ListView parent = new ListView(review);
        assertRows(adapter.getView(0, null, parent), adapter.getView(1, null, parent));
    }

    @Test
    public void reviewToastsWhenNoAdLoads() {
        review();
        // The expected text is the listener call that InterstitialAd.loadAd makes, with code 3.
        assertEquals("onAdFailedToLoad(3)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailedResultsMarkRightAndWrongOptions() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < 25; i++) {
            ids.add(i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("key", 3).putExtra("listinfo", answers(25)).putExtra("quizlistids", ids);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        LinearLayout rows = (LinearLayout) result.findViewById(R.id.result_layout);
        assertEquals(25, rows.getChildCount());
        // Row 3 is question 4, an odd index, so it was answered wrong. Answer D is index 3, and
        // the choice (3 + 1) % 4 = 0 is A.
        View row = rows.getChildAt(3);
        assertEquals("Question::  4)  Sample question 4: which option is right?", text(row, R.id.Question1));
        assertEquals("Answer::  Option D of question 4", text(row, R.id.answer));
        assertEquals(R.drawable.right, drawable(row, R.id.imageviewD));
        assertEquals(R.drawable.wrong, drawable(row, R.id.imageviewA));
        // An option that is neither right nor chosen shows no mark.
        assertEquals(View.GONE, row.findViewById(R.id.imageviewB).getVisibility());
        result.findViewById(R.id.imageButton5).performClick();
        started(MainActivity.class);
    }

    static int drawable(View row, int id) {
        ImageView image = (ImageView) row.findViewById(id);
        assertEquals(View.VISIBLE, image.getVisibility());
        // getCreatedFromResId gives the drawable resource the image was loaded from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
