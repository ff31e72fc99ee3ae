/*
 * Fills a list widget with one row per quiz question on a results screen, pairing each ListData
 * row with the Quizresult at the same position. getView inflates layout_list_item only when no
 * recycled view is given, caches its TextViews in a ViewHolder tag, then sets the question,
 * answer, explanation and chosen-answer text. The chosen option shows in green when it equals the
 * correct one, otherwise as a red letter. Both lists are held by reference and must stay
 * index-aligned.
 */
package com.jalvivan.fnursing;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MyBaseAdapter extends BaseAdapter {
    Context context;
    List<ListData> rowItems;
    ArrayList<Quizresult> quesLists;

    /**
     * Only a QuizResultScrollview can be passed; storing it in the Context field requires it to be
     * a Context.
     */
    public MyBaseAdapter(QuizResultScrollview context, List<ListData> rowItems,
                         ArrayList<Quizresult> quizArr) {
        this.context = context;
        this.rowItems = rowItems;

        this.quesLists = quizArr;
    }

    @Override
    public int getCount() {
        return rowItems.size();
    }

    @Override
    public Object getItem(int position) {
        return rowItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf matches by equals, so the id equals the position unless an equal item appears
        // earlier in the list.
        return rowItems.indexOf(getItem(position));
    }

    /*
     * private view holder class
     */
    private class ViewHolder {
        TextView question;
        TextView answer;
        TextView qno;
        TextView option;
        TextView wrongoption;
        TextView wronganswer;
        TextView expianation;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a recycled convertView the holder comes from its tag, which every row inflated here
        // sets.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_list_item, null);
            holder = new ViewHolder();

            holder.question = (TextView) convertView.findViewById(R.id.question);
            holder.answer = (TextView) convertView.findViewById(R.id.answer);
            holder.qno = (TextView) convertView.findViewById(R.id.qnos);
            holder.option = (TextView) convertView.findViewById(R.id.option);
            holder.wrongoption = (TextView) convertView.findViewById(R.id.wrongoption);
            holder.wronganswer = (TextView) convertView.findViewById(R.id.wronganswer);
            holder.expianation = (TextView) convertView.findViewById(R.id.expianation);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        ListData row_pos = (ListData) getItem(position);

        holder.question.setText(row_pos.getQuestion());

        holder.answer.setText(row_pos.getAnswer());
        holder.qno.setText("Question" + row_pos.getQno() + ":");
        // position stays below rowItems.size(), so quesLists needs at least that many entries or
        // this get throws IndexOutOfBoundsException.
        holder.wronganswer.setText(quesLists.get(position).getWronganswer());
        holder.expianation.setText(row_pos.getExp());
            // For example, correct 2 and chosen 2 gives a green "Correct", while chosen 1 gives a
            // red "Your answer: B". Colour is set in both branches because a recycled view keeps
            // its previous row's colour.
            if(quesLists.get(position).getCorrectoption()==quesLists.get(position).getWrongOption()){
                holder.wrongoption.setText("Your Answer is: Correct");
                holder.wrongoption.setTextColor(Color.GREEN);
            }
            else {

                // Indices 0 to 3 map to A to D; any other value leaves this text as it was.
                if (quesLists.get(position).getWrongOption() == 0) {
                    holder.wrongoption.setText("Your answer: A");
                }
                if (quesLists.get(position).getWrongOption() == 1) {
                    holder.wrongoption.setText("Your answer: B");
                }
                if (quesLists.get(position).getWrongOption() == 2) {
                    holder.wrongoption.setText("Your answer: C");
                }
                if (quesLists.get(position).getWrongOption() == 3) {
                    holder.wrongoption.setText("Your answer: D");
                }

                holder.wrongoption.setTextColor(Color.RED);
            }
            if(quesLists.get(position).getCorrectoption()==0){
                holder.option.setText("Correct answer: A");
            }

            if(quesLists.get(position).getCorrectoption()==1){
                holder.option.setText("Correct answer: B");
            }
            if(quesLists.get(position).getCorrectoption()==2){
                holder.option.setText("Correct answer: C");
            }
            if(quesLists.get(position).getCorrectoption()==3){
                holder.option.setText("Correct answer: D");
            }



        return convertView;
    }

}
