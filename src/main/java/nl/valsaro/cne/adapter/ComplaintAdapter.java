/*
 * Pages through complaint questions. Each page is built on demand as a ScrollView holding one
 * ComplaintQuestionView, which gets its Question and the shared answer listener. The scroll view
 * itself serves as the page key, so isViewFromObject compares against it and destroyItem removes
 * it. setComplaintQuestionList, combined with getItemPosition, makes every page rebuild after the
 * list is replaced.
 */
package nl.valsaro.cne.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.List;

import nl.valsaro.cne.model.complaint.Question;
import nl.valsaro.cne.view.ComplaintQuestionView;

public class ComplaintAdapter extends PagerAdapter {
    private static final String TAG = "ComplaintAdapter";
    /**
     * Must be non-null whenever the pager asks for its count, because getCount reads its size.
     */
    private List<Question> complaintQuestionList;
    private ComplaintQuestionView.AnswerListener answerListener;

    public ComplaintAdapter(List<Question> complaintQuestionList, ComplaintQuestionView.AnswerListener answerListener) {
        this.complaintQuestionList = complaintQuestionList;
        this.answerListener = answerListener;
    }

    @Override
    public int getCount() {
        return complaintQuestionList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An equality check is enough because instantiateItem returns the same ScrollView it adds
        // to the container.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ScrollView scrollView = new ScrollView(container.getContext());
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ComplaintQuestionView complaintQuestionView = new ComplaintQuestionView(container.getContext());
        // Width fills the scroll view while height wraps the content, so long questions scroll
        // vertically.
        complaintQuestionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ComplaintQuestionView currentView = complaintQuestionView;
        currentView.setComplaintQuestion(complaintQuestionList.get(position));
        currentView.setListener(answerListener);
        scrollView.addView(currentView);
        container.addView(scrollView);
        return scrollView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public List<Question> getComplaintQuestionList() {
        return complaintQuestionList;
    }

    public void setComplaintQuestionList(List<Question> complaintQuestionList) {
        this.complaintQuestionList = complaintQuestionList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and re-create all pages after
        // notifyDataSetChanged, so a new list shows even at unchanged positions.
        return POSITION_NONE;
    }
}
