package cn.pririrex.www.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pririrex.www.entities.CommentInfo;

import com.app.vipc.R;

/**
 * Builds the rows of a FloorView: one row a quoted reply ("昵称  N楼" over its text), and the row
 * that stands for the folded middle floors.
 */
public class SubFloorFactory {

    public View buildSubFloor(CommentInfo.Reply reply, int floorNum, ViewGroup group) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.view_sub_floor, group, false);
        ((TextView) view.findViewById(R.id.subFloorName)).setText(reply.getNickname());
        ((TextView) view.findViewById(R.id.subFloorNum)).setText(floorNum + "楼");
        ((TextView) view.findViewById(R.id.subFloorContent)).setText(reply.getContent());
        return view;
    }

    public View buildHiddenFloor(int hiddenCount, ViewGroup group) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.view_sub_floor, group, false);
        view.findViewById(R.id.subFloorName).setVisibility(View.GONE);
        view.findViewById(R.id.subFloorNum).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.subFloorContent)).setText("显示隐藏的" + hiddenCount + "层楼");
        return view;
    }
}
