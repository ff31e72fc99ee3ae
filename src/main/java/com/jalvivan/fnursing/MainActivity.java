/*
 * Start screen that lists the practice sets and a Favourites entry, and starts the matching quiz
 * screen on a tap, passing the set number and length as extras. It holds one open question bank
 * for its whole life, opened in onCreate and closed in onDestroy, and it reloads the favourites
 * count on each resume.
 */
package com.jalvivan.fnursing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.database.ExternalDbOpenHelper;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	private static final String DB_NAME = "fnursingfavshah.sqlite";
	// the length of each practice set, in the order of QuizActivity's chapterNquizend
	private int[] quest = { 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 200, 300, 400, 500, 1000 };
	ExternalDbOpenHelper db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getActionBar().hide();
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.sets)));
		list.setOnItemClickListener(this);
		db = new ExternalDbOpenHelper(this, DB_NAME);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// FavActivity reads the favourites count when it is created
		db.getFAVAllQuestions();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// The list has one more row than quest has entries, and any position past the sets opens
		// Favourites. Position 3, for example, sends first 4 and quest 40.
		if (position < quest.length) {
			intent = new Intent(this, QuizActivity.class);
			intent.putExtra("first", position + 1);
			intent.putExtra("quest", quest[position]);
		} else {
			intent = new Intent(this, FavActivity.class);
			intent.putExtra("first", 16);
		}
		startActivity(intent);
	}
}
