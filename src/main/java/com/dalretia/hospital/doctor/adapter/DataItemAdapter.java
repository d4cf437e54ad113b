/*
 * Shows diagnosis search results. Each character of the query is highlighted on its own wherever
 * it appears in a disease name. A tap reports the row's position through DataItemListener, which
 * setData installs.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.DiseaseBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 诊断搜索结果
 */
public class DataItemAdapter extends RecyclerView.Adapter<DataItemAdapter.DataItemHolder> {

    private Context context;
    private List<DiseaseBean> listData;
    //搜索的内容
    private String query;
    private DataItemListener dataItemListener;

    public interface DataItemListener {
        void onItemData(int posi);
    }

    public DataItemAdapter(Context context, List<DiseaseBean> listData, String query) {
        this.context = context;
        this.listData = listData;
        // A null query is stored as empty, so the highlight loop runs zero times and names appear
        // plain.
        this.query = query == null ? "" : query;
    }

    @NonNull
    @Override
    public DataItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_per_serach, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DataItemHolder holder, final int position) {
        // A null disease name is shown as empty text.
        String name = listData.get(position).getDiseaseName() == null ? "" : listData.get(position).getDiseaseName();
        SpannableString spannableString = new SpannableString(name);
        //高亮搜索内容中的每个字
        for (int j = 0; j < query.length(); j++) {
            // Each character is matched on its own and quoted to be literal. For example, query
            // "ab" on name "cab" colours 'a' at 1 to 2 and 'b' at 2 to 3. Scattered characters
            // light up too, not only the query as a whole.
            Matcher matcher = Pattern.compile(Pattern.quote(query.charAt(j) + "")).matcher(spannableString);
            while (matcher.find()) {
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_base)),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.pre_serch_tv.setText(spannableString);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setData must have supplied the listener before a tap.
                dataItemListener.onItemData(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listData == null ? 0 : listData.size();
    }

    /**
     * Despite its name, this only sets the click listener.
     */
    public void setData(DataItemListener dataItemListener) {
        this.dataItemListener = dataItemListener;
    }

    class DataItemHolder extends RecyclerView.ViewHolder {
        TextView pre_serch_tv;

        public DataItemHolder(View itemView) {
            super(itemView);
            pre_serch_tv = itemView.findViewById(R.id.pre_serch_tv);
        }
    }
}
