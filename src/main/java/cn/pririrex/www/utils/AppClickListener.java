/*
 * Base click listener: on each click it first has a VIPCUrlDecoder run the page action given by
 * the bound AppEntity's type and two arguments, then calls the subclass's myAppOnClick. A null
 * entity skips only the action. Any exception is caught and printed, so a failed action also skips
 * myAppOnClick.
 */
package cn.pririrex.www.utils;

import android.content.Context;
import android.view.View;

import cn.pririrex.www.entities.AppEntity;
import cn.pririrex.www.webviewcomunicators.VIPCUrlDecoder;

public abstract class AppClickListener implements View.OnClickListener {

    private VIPCUrlDecoder urlDecoder;
    private AppEntity appEntity;

    public AppClickListener(AppEntity appEntity, Context context){
        this.appEntity = appEntity;
        urlDecoder = new VIPCUrlDecoder(context);
    }

    @Override
    public void onClick(View v) {
        try {
            if(appEntity != null && urlDecoder != null){
                urlDecoder.executeActionPage(appEntity.getType(),appEntity.getArguments().getItem0(),appEntity.getArguments().getItem1());
            }
            myAppOnClick(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void myAppOnClick(View view);
}
