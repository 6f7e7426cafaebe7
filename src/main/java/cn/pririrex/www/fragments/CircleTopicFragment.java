/*
 * Lists chat posts for one topic, reusing CircleChatItemFragment paging with topic-specific
 * requests. getTopic wraps the host activity's "topic" intent extra in a JSON object, and both the
 * first-page and next-page requests send it.
 */
package cn.pririrex.www.fragments;

import android.app.Activity;

import cn.pririrex.www.entities.CircleBasePostItemInfos;

import com.google.gson.JsonObject;

import data.VipcDataClient;

import rx.Observable;

public class CircleTopicFragment extends CircleChatItemFragment {

    @Override
    protected Observable<CircleBasePostItemInfos> getFirstObservable(boolean force) {
        return VipcDataClient.getInstance().getCircleData().getChatTopic(getTopic());
    }

    @Override
    protected Observable<CircleBasePostItemInfos> getNextObservable(String lastId) {
        return VipcDataClient.getInstance().getCircleData().getChatTopicNext(lastId, getTopic());
    }

    /**
     * Builds a new object on each call. With no attached activity it is empty, and otherwise it
     * holds the "topic" string from the intent extras under the key "topic".
     */
    public JsonObject getTopic() {
        JsonObject jsonObject = new JsonObject();
        Activity activity = getActivity();
        if (activity != null) {
            String content = activity.getIntent().getExtras().getString("topic");
            jsonObject.addProperty("topic", content);
        }
        return jsonObject;
    }

    @Override
    protected MyCirclePlanRecyclerViewAdapter generateAdapter(CircleBasePostItemInfos infos) {
        MyCirclePlanRecyclerViewAdapter adapter = new MyCirclePlanRecyclerViewAdapter(infos.getList());
        return adapter;
    }

}
