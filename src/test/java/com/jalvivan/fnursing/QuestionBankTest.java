/*
 * Checks the shipped question bank through ExternalDbOpenHelper. One test checks that the rows are
 * complete enough for every quiz. The other checks that favourite flags persist in the copied
 * database file and that helpers opened separately see them.
 */
package com.jalvivan.fnursing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.database.ExternalDbOpenHelper;
import com.example.database.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    static final String DB_NAME = "fnursingfavshah.sqlite";
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bankHoldsEveryQuestionAQuizCanReach() {
        List<Question> bank = new ExternalDbOpenHelper(context, DB_NAME).getAllQuestions();
        // QuizActivity starts below index 1330 and walks on for up to 1000 questions
        assertTrue(bank.size() >= 1330 + 1000);
        Set<Integer> answers = new HashSet<Integer>();
        for (int i = 0; i < bank.size(); i++) {
            Question q = bank.get(i);
            // Ids run 1, 2, 3 … with no gaps, which lets other tests find id n at list index n -
            // 1.
            assertEquals(i + 1, q.getID());
            // Four distinct options make right(q) unambiguous, since indexOf returns the first
            // match, and the answer must equal one of them.
            assertEquals(4, new HashSet<String>(Arrays.asList(q.getOPTA(), q.getOPTB(), q.getOPTC(), q.getOPTD())).size());
            assertTrue(QuizTest.right(q) >= 0);
            assertFalse(q.getEXPLANATION().isEmpty());
            assertEquals("0", q.getIsFav());
            answers.add(QuizTest.right(q));
        }
        // Each of A to D is the right answer somewhere in the bank.
        assertEquals(4, answers.size());
    }

    @Test
    public void favouritesAreWrittenIntoTheCopiedBankAndKept() {
        ExternalDbOpenHelper first = new ExternalDbOpenHelper(context, DB_NAME);
        // Marked out of id order, 9 before 5, so the reads below show the sort by id.
        first.updateContact(9, 1);
        first.updateContact(5, 1);
        assertTrue(context.getDatabasePath(DB_NAME).isFile());

        ExternalDbOpenHelper second = new ExternalDbOpenHelper(context, DB_NAME);
        List<Question> favs = second.getFAVAllQuestions();
        assertEquals(2, Utils.getNoOFav());
        assertEquals(5, favs.get(0).getID());
        assertEquals(9, favs.get(1).getID());
        assertEquals("1", second.getAllQuestions().get(8).getIsFav());

        second.updateUnFavCount(5, 0);
        // The first helper sees the second one's un-marking because both open the same file,
        // leaving only id 9 and a count of 1.
        assertEquals(9, first.getFAVAllQuestions().get(0).getID());
        assertEquals(1, Utils.getNoOFav());
    }
}
