package cn.pririrex.www.utils;

import android.view.View;
import android.widget.TextView;

import cn.pririrex.www.entities.CircleBasePostItemInfo;

import com.app.vipc.R;

import java.util.List;

/**
 * Binding adapters of the digit-lottery plan balls (lottery_ball, lottery_3d_ball,
 * lottery_3d_ball_zx). A ball the plan picked is red, and gold once the draw holds it; a ball not
 * picked is plain.
 */
public class CircleDigitPlanUtil {

    /**
     * 双色球/大乐透：position counts the red balls first, then the blue ones. With a draw, a number
     * the draw does not hold turns plain.
     */
    public static void getSsqDltBallBackground(TextView textView, int position, CircleBasePostItemInfo.RedBlue data,
                                               CircleBasePostItemInfo.RedBlueNumber bonus) {
        Integer number = getNumber(position, data);
        if (number == null) {
            return;
        }
        boolean isRed = position < data.getRed().size();
        boolean drawn = bonus == null || contains(isRed ? bonus.getRed() : bonus.getBlue(), number);
        textView.setBackgroundResource(!drawn ? R.drawable.ball_plain : isRed ? R.drawable.ball_red : R.drawable.ball_blue);
    }

    /**
     * Shows the number at position as two digits, or hides the ball when the plan has fewer.
     */
    public static void getValue(TextView textView, int position, CircleBasePostItemInfo.RedBlue data) {
        Integer number = getNumber(position, data);
        textView.setVisibility(number == null ? View.GONE : View.VISIBLE);
        if (number != null) {
            textView.setText(String.format("%02d", number));
        }
    }

    /**
     * 3D/排列三 组选：the ball is the digit position (0 to 9); numbers are the plan's picks and bonus
     * the picks the draw holds.
     */
    public static void getpl3Fc3dBallZ3Z6Background(TextView textView, int position, List<Integer> numbers, List<Integer> bonus) {
        textView.setText(String.valueOf(position));
        if (!contains(numbers, position)) {
            textView.setBackgroundResource(R.drawable.ball_plain);
        } else {
            textView.setBackgroundResource(contains(bonus, position) ? R.drawable.ball_hit : R.drawable.ball_red);
        }
    }

    /**
     * 3D/排列三 直选：type 1 荐号 or 2 杀号, unit 1 百位, 2 十位, 3 个位.
     */
    public static void executeZhixuanBalls(TextView textView, int position, CircleBasePostItemInfo.Digit3.Zx info,
                                           CircleBasePostItemInfo.Digit3.BonusZx bonus, int type, int unit) {
        List<Integer> numbers = info == null ? null : get(type == 1 ? info.getJh() : info.getSh(), unit - 1);
        List<Integer> hits = bonus == null ? null : get(type == 1 ? bonus.getJh() : bonus.getSh(), unit - 1);
        getpl3Fc3dBallZ3Z6Background(textView, position, numbers, hits);
    }

    /**
     * The 荐号 or 杀号 block shows only when the plan holds numbers of that type.
     */
    public static void set3DZhixuanLayoutVisibility(View view, CircleBasePostItemInfo.Digit3.Zx info, int type) {
        boolean hasNumbers = false;
        List<List<Integer>> units = info == null ? null : type == 1 ? info.getJh() : info.getSh();
        if (units != null) {
            for (List<Integer> unit : units) {
                hasNumbers |= unit != null && !unit.isEmpty();
            }
        }
        view.setVisibility(hasNumbers ? View.VISIBLE : View.GONE);
    }

    private static Integer getNumber(int position, CircleBasePostItemInfo.RedBlue data) {
        if (data == null || data.getRed() == null) {
            return null;
        }
        int redCount = data.getRed().size();
        if (position < redCount) {
            return data.getRed().get(position);
        }
        return get(data.getBlue(), position - redCount);
    }

    private static <T> T get(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static boolean contains(List<Integer> list, int number) {
        return list != null && list.contains(number);
    }
}
