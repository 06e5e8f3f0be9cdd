package nl.valsaro.cne.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nl.valsaro.cne.model.complaint.Question;
import nl.valsaro.cne.view.ComplaintQuestionView;

/**
 * RecyclerView variant of the complaint questions; each item view is itself a
 * ComplaintQuestionView.
 */
public class FormAdapter extends RecyclerView.Adapter<FormAdapter.QuestionViewHolder> {
    private static final String TAG = "ComplaintAdapter";

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public ComplaintQuestionView complaintQuestionView;

        public QuestionViewHolder(View v) {
            super(v);
            // The cast holds because onCreateViewHolder only ever passes a ComplaintQuestionView.
            complaintQuestionView = (ComplaintQuestionView) v;
        }
    }


    private List<Question> complaintQuestionList;
    private ComplaintQuestionView.AnswerListener answerListener;

    public FormAdapter(List<Question> complaintQuestionList, ComplaintQuestionView.AnswerListener answerListener) {
        this.complaintQuestionList = complaintQuestionList;
        this.answerListener = answerListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public FormAdapter.QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        final ComplaintQuestionView complaintQuestionView = new ComplaintQuestionView(parent.getContext());
        complaintQuestionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ComplaintQuestionView currentView = complaintQuestionView;
        // The listener is set once per created view; binding only swaps the question.
        currentView.setListener(answerListener);


        QuestionViewHolder vh = new QuestionViewHolder(currentView);
        return vh;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the question id's hashCode, so two distinct ids with the same hash get
        // equal item ids; a null id throws.
        return complaintQuestionList.get(position).getId().hashCode();
    }

    // Binding the data to be displayed
    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        Question question = complaintQuestionList.get(position);

        holder.complaintQuestionView.setComplaintQuestion(question);

    }

    @Override
    public int getItemCount() {
        return complaintQuestionList.size();
    }

    public List<Question> getComplaintQuestionList() {
        return complaintQuestionList;
    }

    /**
     * The list is swapped at once but the refresh is posted, so it runs after the current message;
     * the Handler needs a Looper on the calling thread.
     */
    public void setComplaintQuestionList(List<Question> complaintQuestionList) {
        this.complaintQuestionList = complaintQuestionList;

        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        };
        handler.post(r);
    }

}
