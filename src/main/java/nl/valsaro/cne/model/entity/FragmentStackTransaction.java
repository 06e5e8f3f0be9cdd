/*
 * Mutable holder that passes a fragment, an add flag and a FragmentService animation as one
 * object. Each field stays null or false until its setter is called.
 */
package nl.valsaro.cne.model.entity;

import nl.valsaro.cne.fragment.AbstractFragment;
import nl.valsaro.cne.oberonservice.FragmentService;

public class FragmentStackTransaction {

    private AbstractFragment fragment;
    private boolean add;
    private FragmentService.Animation animation;

    public AbstractFragment getFragment() {
        return fragment;
    }

    public void setFragment(AbstractFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public FragmentService.Animation getAnimation() {
        return animation;
    }

    public void setAnimation(FragmentService.Animation animation) {
        this.animation = animation;
    }

}
