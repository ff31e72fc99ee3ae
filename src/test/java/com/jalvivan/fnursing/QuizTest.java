/*
 * Drives the app's screens under Robolectric the way a user would. It taps the start list, takes
 * each started activity from the application's queue, builds it with that same intent, and then
 * clicks option rows and Next. Shared helpers find the right option index, read view text and
 * answer a question, so each test can check the question counter, the answer dialogs, the answers
 * handed to Result, and favourite marks stored in the bank. The favourite tests depend on the bank
 * state that earlier steps of the same test leave behind.
 */
package com.jalvivan.fnursing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.database.ExternalDbOpenHelper;
import com.example.database.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The start screen, the practice sets and Favourites, each opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Indexed by option number 0 to 3, the same numbering that right() returns.
     */
    static final int[] ROWS = { R.id.layoutoptionA, R.id.layoutoptionB, R.id.layoutoptionC, R.id.layoutoptionD };

    static int right(Question q) {
        // Position of the answer text among A to D, for example 2 when it equals optc, or -1 if it
        // matches none.
        return Arrays.asList(q.getOPTA(), q.getOPTB(), q.getOPTC(), q.getOPTD()).indexOf(q.getANSWER());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T started(Class<T> type) {
        // Takes the next queued activity start and removes it from the queue, so each start is
        // consumed once and calls must follow the order of the clicks.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup takes the new activity through create, start and resume, so its first question is
        // already on screen.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static ListView startList() {
        return (ListView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.list);
    }

    static QuizActivity quiz(int set) {
        // performItemClick on the real list goes through MainActivity.onItemClick, just as a tap
        // does.
        startList().performItemClick(null, set, set);
        return started(QuizActivity.class);
    }

    /** Chooses option {@code option} of the question shown, then Next. */
    static void answer(Activity activity, int option) {
        activity.findViewById(ROWS[option]).performClick();
        activity.findViewById(R.id.next).performClick();
    }

    @Test
    public void mainListsTheSetsAndStartsEach() {
        ListView list = startList();
        int[] lengths = { 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 200, 300, 400, 500, 1000 };
        // Fifteen practice sets plus the Favourites row.
        assertEquals(16, list.getAdapter().getCount());
        for (int i = 0; i < lengths.length; i++) {
            list.performItemClick(null, i, i);
            QuizActivity quiz = started(QuizActivity.class);
            assertEquals(i + 1, quiz.getIntent().getIntExtra("first", 0));
            // Each set opens on its first question, with the set's length as the denominator.
            assertEquals("1/" + lengths[i], text(quiz, R.id.quesno));
        }
        assertEquals("Favourites", list.getAdapter().getItem(15));
        list.performItemClick(null, 15, 15);
        assertEquals(16, started(FavActivity.class).getIntent().getIntExtra("first", 0));
    }

    @Test
    public void practiceSetRunsToTheScoreBoard() {
        QuizActivity quiz = quiz(0);
        List<Question> shown = new ArrayList<Question>();
        for (int i = 0; i < 10; i++) {
            assertEquals((i + 1) + "/10", text(quiz, R.id.quesno));
            Question q = quiz.currentQ;
            shown.add(q);
            // Even turns choose the right option and odd turns the one after it, wrapping D round
            // to A: a right index of 3 gives 0. This yields five right answers out of ten.
            int option = i % 2 == 0 ? right(q) : (right(q) + 1) % 4;
            quiz.findViewById(ROWS[option]).performClick();
            // Choosing an option alone opens the feedback dialog. A right choice shows no
            // R.id.answer view, while a wrong one names the answer.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            TextView correct = (TextView) dialog.findViewById(R.id.answer);
            if (i % 2 == 0) {
                assertNull(correct);
            } else {
                assertEquals("Correct Answer is :" + q.getANSWER(), correct.getText().toString());
            }
            quiz.findViewById(R.id.next).performClick();
        }
        assertTrue(quiz.isFinishing());
        Result board = started(Result.class);
        assertEquals(10, board.getIntent().getIntExtra("max", 0));
        // Right answers at i = 0, 2, 4, 6 and 8 give 5/10.
        assertEquals("5/10", text(board, R.id.textView2));
        for (int i = 0; i < 10; i++) {
            Quizresult answer = board.quizList.get(i);
            assertEquals(i + 1, answer.getQno());
            // Quizid holds the question's zero-based bank index, so id 1 is stored as 0.
            assertEquals(shown.get(i).getID() - 1, answer.getQuizid());
            assertEquals(i % 2 == 0, answer.getIsCorrectAnswer());
        }
        // a wrong choice records the option chosen, its text and the right option
        Question q = shown.get(1);
        Quizresult wrong = board.quizList.get(1);
        assertEquals((right(q) + 1) % 4, wrong.getWrongOption());
        assertEquals(right(q), wrong.getCorrectoption());
        assertEquals(Arrays.asList(q.getOPTA(), q.getOPTB(), q.getOPTC(), q.getOPTD()).get((right(q) + 1) % 4),
                wrong.getWronganswer());
        // position 0, which QuizActivity takes for the first set, runs on to the score board too
        Intent first = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class)
                .putExtra("first", 0).putExtra("quest", 10);
        QuizActivity zero = Robolectric.buildActivity(QuizActivity.class, first).setup().get();
        Question before = zero.currentQ;
        answer(zero, right(before));
        // Questions follow one another in id order, one id apart.
        assertEquals(before.getID() + 1, zero.currentQ.getID());
        for (int i = 1; i < 10; i++) {
            answer(zero, right(zero.currentQ));
        }
        assertEquals("10/10", text(started(Result.class), R.id.textView2));
    }

    @Test
    public void nextWithNoOptionLeavesTheQuizWhereItWas() {
        QuizActivity quiz = quiz(0);
        Question first = quiz.currentQ;
        quiz.findViewById(R.id.next).performClick();
        // A Next with no choice only shows a toast; the counter and the question stay as they
        // were.
        assertEquals("Select any one of the given options", ShadowToast.getTextOfLatestToast());
        assertEquals("1/10", text(quiz, R.id.quesno));
        assertEquals(first, quiz.currentQ);
        for (int i = 0; i < 9; i++) {
            answer(quiz, right(quiz.currentQ));
        }
        // The refused Next did not count as an answer, so nine answers leave the quiz running and
        // the tenth ends it.
        assertEquals(false, quiz.isFinishing());
        answer(quiz, right(quiz.currentQ));
        Result board = started(Result.class);
        // The first recorded answer is still the first question shown, so the refused Next
        // recorded nothing.
        assertEquals(first.getID() - 1, board.quizList.get(0).getQuizid());
        assertEquals("10/10", text(board, R.id.textView2));
    }

    @Test
    public void rationaleShowsOnDemand() {
        QuizActivity quiz = quiz(0);
        // The rationale row stays hidden until the button with id back is pressed.
        assertEquals(View.GONE, quiz.findViewById(R.id.layoutoptionE).getVisibility());
        quiz.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.layoutoptionE).getVisibility());
        assertEquals("Rationale:" + quiz.currentQ.getEXPLANATION(), text(quiz, R.id.optionEtext));
    }

    @Test
    public void favouriteIsMarkedAndUnmarkedInTheBank() throws InterruptedException {
        QuizActivity quiz = quiz(0);
        Question q = quiz.currentQ;
        quiz.findViewById(R.id.test).performClick();
        // Zeroing the count first shows that the back press itself reloads it from the bank.
        Utils.setNoOFav(0);
        quiz.onBackPressed();
        assertEquals(1, Utils.getNoOFav());
        // A separate helper on the same file shows that the mark reached the database.
        ExternalDbOpenHelper bank = new ExternalDbOpenHelper(quiz, "fnursingfavshah.sqlite");
        assertEquals(q.getID(), bank.getFAVAllQuestions().get(0).getID());
        quiz.findViewById(R.id.test).performClick();
        // un-marking reloads the count on a thread of its own
        for (int wait = 0; wait < 50 && Utils.getNoOFav() != 0; wait++) {
            // Waits at most 50 × 20 ms, about one second.
            Thread.sleep(20);
        }
        assertEquals(0, Utils.getNoOFav());
        assertEquals(0, bank.getFAVAllQuestions().size());
    }

    @Test
    public void favouritesQuizRunsOverTheMarkedQuestions() {
        // with no favourites it opens without a question; choosing an option and Next leave it so
        startList().performItemClick(null, 15, 15);
        FavActivity empty = started(FavActivity.class);
        // With no favourites there is no current question.
        assertNull(empty.currentQ);
        for (int option = 0; option < 4; option++) {
            answer(empty, option);
        }
        // Neither the option clicks nor Next end the empty quiz.
        assertEquals(false, empty.isFinishing());
        QuizActivity quiz = quiz(0);
        List<Integer> marked = new ArrayList<Integer>();
        for (int i = 0; i < 3; i++) {
            marked.add(quiz.currentQ.getID());
            quiz.findViewById(R.id.test).performClick();
            // Each question is marked before it is answered, and option 0 simply moves on, so
            // three consecutive ids end up marked.
            answer(quiz, 0);
        }
        ListView list = startList();
        FavActivity fav = null;
        // opened until it starts past the first favourite, so that its walk passes the end of them
        for (int open = 0; open < 50 && (fav == null || fav.currentQ.getID() == marked.get(0)); open++) {
            list.performItemClick(null, 15, 15);
            fav = started(FavActivity.class);
        }
        // Three marked questions make a quiz of three.
        assertEquals("1/3", text(fav, R.id.quesno));
        assertTrue(marked.contains(fav.currentQ.getID()));
        fav.findViewById(R.id.next).performClick();
        assertEquals("Select any one of the given options", ShadowToast.getTextOfLatestToast());
        assertEquals("1/3", text(fav, R.id.quesno));
        // its toggle un-marks the question shown
        Question dropped = fav.currentQ;
        fav.findViewById(R.id.test).performClick();
        // The count is checked straight away here, with no wait.
        assertEquals(2, Utils.getNoOFav());
        List<Question> left = new ExternalDbOpenHelper(fav, "fnursingfavshah.sqlite").getFAVAllQuestions();
        assertEquals(2, left.size());
        assertTrue(marked.contains(left.get(0).getID()) && left.get(0).getID() != dropped.getID());
        List<String> answered = new ArrayList<String>();
        // The cap of five ends the loop even if the quiz never finishes.
        while (!fav.isFinishing() && answered.size() < 5) {
            answered.add(fav.currentQ.getQUESTION());
            answer(fav, right(fav.currentQ));
        }
        Result board = started(Result.class);
        assertEquals("3/3", text(board, R.id.textView2));
        // Three distinct questions were answered, so none was asked twice.
        assertEquals(3, new HashSet<String>(answered).size());
        // the review shows the questions that were answered
        board.findViewById(R.id.button).performClick();
        QuizResultScrollview review = started(QuizResultScrollview.class);
        for (int i = 0; i < 3; i++) {
            // Review rows come in the order the questions were answered.
            assertEquals(answered.get(i), review.rowItems.get(i).getQuestion());
        }
    }
}
