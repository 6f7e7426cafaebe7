/*
 * A mutable event filled through setters and read by whoever handles the pick. It holds a
 * RadioGroup, so keeping the event also keeps that view and its context in memory.
 */
package cn.pririrex.www.event;

import android.widget.RadioGroup;

import cn.pririrex.www.entities.LiveMessageInfo;

/**
 * An option of a bet was picked: the bet (_id, title, type, desc), the picked option and the
 * radio group it was picked in.
 */
public class BetSelectedEvent {
    /**
     * There is no constructor; fields are set one by one, so a handler sees null for any field the
     * sender skipped.
     */
    private String _id;
    private String title;
    private String type;
    private String desc;
    /**
     * The chosen option, typed as the nested SEntity of the bet's live message content.
     */
    private LiveMessageInfo.ContentEntity.SEntity selection;
    /**
     * The group the option was picked in; Android allows changes to this view only on the main
     * thread.
     */
    private RadioGroup radioGroup;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public LiveMessageInfo.ContentEntity.SEntity getSelection() {
        return selection;
    }

    public void setSelection(LiveMessageInfo.ContentEntity.SEntity selection) {
        this.selection = selection;
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    public void setRadioGroup(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }
}
