/*
 * Shows diagnosis-basis names in a ListView and colours every character that also appears in the
 * search text given at construction. getView reuses row views through a ViewHolder kept in each
 * view's tag, builds a new SpannableString for the row's name, and adds a colour span for each
 * match of each search character.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.PreSymptomListBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PreSearchAdapter extends BaseAdapter {
    private String TAG = "PreSearchAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PreSymptomListBean> mData;
    /**
     * mPreName is the search text, fixed for the adapter's life; mPreNames is overwritten with the
     * current row's name on every getView call.
     */
    private String mPreName;
    private String mPreNames;

    public PreSearchAdapter(Context context, List<PreSymptomListBean> data, String
            preName) {
        this.mContext = context;
        mData = data;
        mPreName = preName;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        mPreNames = mData.get(i).getDiagnosisBasisName();
        // A row view is inflated only when none is passed in for reuse; the holder stored in its
        // tag lets reused rows skip the findViewById lookup.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_per_serach,
                    null);
            holder.pre_serch_tv = (TextView) view.findViewById(R.id.pre_serch_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A fresh SpannableString on every bind keeps spans from the row a view showed earlier
        // from carrying over.
        SpannableString spannableString = new SpannableString(mPreNames);

        // highlight every occurrence of each character of the search text
        for (int j = 0; j < mPreName.length(); j++) {
            // Characters are matched one at a time, not as a whole word: searching "ab" in "cab"
            // colours index 1 and index 2, and an empty search colours nothing.
            String mPrePatient = mPreName.charAt(j) + "";
            String search = mPrePatient;
            // Pattern.quote makes characters such as '.' or '(' match literally, not as regex
            // syntax.
            Pattern pattern = Pattern.compile(Pattern.quote(search));
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor
                        (R.color.color_base)), start,
                        end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.pre_serch_tv.setText(spannableString);
        return view;
    }

    class ViewHolder {
        TextView pre_serch_tv;
    }
}
