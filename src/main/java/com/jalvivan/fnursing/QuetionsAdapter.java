/*
 * Binds quiz results into a RecyclerView, one layout_list_item row per position, pairing the
 * ListData row with the Quizresult at that index. The green/red and A–D letter rules match the
 * list-adapter version. RecyclerView calls onCreateViewHolder to inflate a row and look up its
 * TextViews once. It then calls onBindViewHolder each time a position is shown, possibly on a
 * reused holder. getItemCount comes from dataList, so quesList must hold at least as many entries.
 */
package com.jalvivan.fnursing;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class QuetionsAdapter extends RecyclerView.Adapter<QuetionsAdapter.MyViewHolder> {

    private List<ListData> dataList;
    List<Quizresult> quesLists;
    boolean flag;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        TextView answer;
        TextView qno;
        TextView option;
        TextView wrongoption;
        TextView wronganswer;
        TextView expianation;

        public MyViewHolder(View view) {
            super(view);

            question = (TextView) view.findViewById(R.id.question);
            answer = (TextView) view.findViewById(R.id.answer);
            qno = (TextView) view.findViewById(R.id.qnos);
            option=(TextView)view.findViewById(R.id.option);
            wrongoption=(TextView)view.findViewById(R.id.wrongoption);
            wronganswer=(TextView)view.findViewById(R.id.wronganswer);
            expianation=(TextView)view.findViewById(R.id.expianation);

        }
    }


    /**
     * The Context argument is not kept; inflation uses the parent's context in onCreateViewHolder.
     */
    public QuetionsAdapter(Context mAct,List<ListData> dataList,List<Quizresult> quesList) {

        this.dataList = dataList;
        this.quesLists = quesList;
        this.flag = flag;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while passing parent
        // lets the layout's root params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ListData data = dataList.get(position);



        holder.question.setText(data.getQuestion());
        holder.answer.setText(data.getAnswer());
        holder.qno.setText("Question"+data.getQno() + ":");
        // position indexes both lists, so a shorter quesLists throws IndexOutOfBoundsException
        // here.
        holder.wronganswer.setText(quesLists.get(position).getWronganswer());
        holder.expianation.setText(data.getExp());
            // Colour is set in both branches since a reused holder keeps the previous row's
            // colour. For example, correct 0 and chosen 3 gives a red "Your answer: D".
            if(quesLists.get(position).getCorrectoption()==quesLists.get(position).getWrongOption()){
                holder.wrongoption.setText("Your Answer is: Correct");
                holder.wrongoption.setTextColor(Color.GREEN);
            }
            else {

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
            // Shown on every row, correct or not; like the chosen option, only indices 0 to 3 set
            // text.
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

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
