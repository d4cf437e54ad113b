/*
 * Shows a doctor's own published articles in a RecyclerView, and each row can open the article,
 * reopen it in the publishing editor, or be taken down. onBindViewHolder first fills the fields
 * every row shares. It then picks one of three button layouts by getIsPass() (0, 1 or 2), and for
 * 0 also by getIsShow(). Taking an article down goes through showDialog, whose confirm button
 * calls toUnderArt to send the article id to the server. dialogCode holds the dialog currently
 * built so its buttons can dismiss it, and setRefeshData swaps in a new list and redraws every
 * row.
 */
package com.dalretia.hospital.doctor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.HotNewsDetailActivity;
import com.dalretia.hospital.doctor.activity.PublishArticlefyActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.HostNewsRootBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFabuAdapter extends RecyclerView.Adapter<SearchFabuAdapter.SendHolder> {

    /**
     * Rows in adapter order, held by reference as passed in, so getItemCount and onBindViewHolder
     * always read whichever list was set last.
     */
    private List<HosNewsBean> list;
    private Context context;
    /**
     * Most recently built confirmation dialog; each showDialog call replaces it, and its cancel
     * and confirm listeners dismiss whatever dialog is stored here when they are clicked.
     */
    private Dialog dialogCode;


    public SearchFabuAdapter(Context context, List<HosNewsBean> data) {
        this.context = context;
        this.list = data;
    }

    @NonNull
    @Override
    public SendHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new SendHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_publish_refuse, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SendHolder viewHolder, int i) {
        // Final so the anonymous click listeners below can capture it; each bind installs new
        // listeners, so a recycled row always acts on the article it currently shows.
        final HosNewsBean hosNewsBean = list.get(i);

        //加载图片
        RequestOptions options = new RequestOptions().error(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(hosNewsBean.getImgUrl()).apply(options).into(viewHolder.iv_thumb);

        viewHolder.tv_art_title.setText(hosNewsBean.getTitle());
        // tagId 1 labels the article as visible to doctors and 2 as visible to patients; any other
        // value sets no text here.
        if (hosNewsBean.getTagId() == 1) {
            viewHolder.tv_art_context.setText("可见范围:医生");
        }
        if (hosNewsBean.getTagId() == 2) {
            viewHolder.tv_art_context.setText("可见范围:患者");
        }


        // The price label appears only for a price above zero and is built by plain string
        // concatenation of the double, so 12.5 gives "¥12.5" and 10 gives "¥10.0".
        if (hosNewsBean.getPrice() > 0.0) {
            viewHolder.tv_money.setVisibility(View.VISIBLE);
            viewHolder.tv_money.setText("¥" + hosNewsBean.getPrice());
        } else {
            viewHolder.tv_money.setVisibility(View.GONE);
        }


        viewHolder.tv_date.setText("发布时间:" + hosNewsBean.getCreateTime());
        // Hidden first so that only the isPass 2 branch, which fills in the refusal reason, shows
        // it again.
        viewHolder.tv_refuse.setVisibility(View.GONE);


        // isPass selects the row's actions: 0 shows counts or a view button depending on isShow, 1
        // offers take-down, and 2 shows the refusal reason with an edit button.
        if (hosNewsBean.getIsPass() == 0) {
            if (hosNewsBean.getIsShow() == 0) {
                // Counts are turned into text by appending an empty string, because setText(int)
                // would treat the number as a string resource id.
                viewHolder.tv_zan_number.setText(hosNewsBean.getZanCount() + "");
                viewHolder.tv_pinglun_number.setText(hosNewsBean.getComCount() + "");
                viewHolder.bt_under.setVisibility(View.GONE);
                viewHolder.bt_again.setVisibility(View.GONE);

                //编辑
                viewHolder.bt_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,PublishArticlefyActivity.class);
                        intent.putExtra(IntentConfig.ArticleId,hosNewsBean.getArticleId());
                        context.startActivity(intent);
                    }
                });

                // A row tap opens the detail screen, and the same intent is built in every branch
                // below.
                viewHolder.rlArticle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        double price = hosNewsBean.getPrice();
                        Intent intent = new Intent(context, HotNewsDetailActivity.class);
                        // hotNewsId is a literal key while the other extras use IntentConfig
                        // constants, so the detail screen must read this exact string.
                        intent.putExtra("hotNewsId", hosNewsBean.getArticleId());
                        intent.putExtra(IntentConfig.HotNewTitle, hosNewsBean.getTitle());
                        intent.putExtra(IntentConfig.HotNewType, hosNewsBean.getType());
                        // Price is put as a double extra, so the receiver must read it back as a
                        // double.
                        intent.putExtra(IntentConfig.PayNumber, price);
                        String cusUrl = hosNewsBean.getCusUrl();
                        // PhotoUrl is added only when cusUrl is non-null, prefixed with
                        // HttpUtils.PIC_ADRESS; otherwise the extra is simply absent.
                        if (cusUrl!=null){
                            intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS+cusUrl);
                        }
                        context.startActivity(intent);
                    }
                });
            } else {
                viewHolder.tv_zan_number.setVisibility(View.GONE);
                viewHolder.tv_pinglun_number.setVisibility(View.GONE);
                viewHolder.bt_under.setVisibility(View.GONE);
                // bt_again is reused here as a "查看" (view) button with its own colour and
                // background, and its tap still opens PublishArticlefyActivity with the article
                // id.
                viewHolder.bt_again.setText("查看");
                viewHolder.bt_again.setTextColor(context.getResources().getColor(R.color.workself));
                viewHolder.bt_again.setBackgroundResource(R.drawable.corners_workself);
                viewHolder.bt_again.setVisibility(View.VISIBLE);

                //根据附带的Articleid 跳转到文章写这个
                viewHolder.bt_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,PublishArticlefyActivity.class);
                        intent.putExtra(IntentConfig.ArticleId,hosNewsBean.getArticleId());
                        context.startActivity(intent);
                    }
                });
                viewHolder.rlArticle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        double price = hosNewsBean.getPrice();
                        Intent intent = new Intent(context, HotNewsDetailActivity.class);
                        intent.putExtra("hotNewsId", hosNewsBean.getArticleId());
                        intent.putExtra(IntentConfig.HotNewTitle, hosNewsBean.getTitle());
                        intent.putExtra(IntentConfig.HotNewType, hosNewsBean.getType());
                        intent.putExtra(IntentConfig.PayNumber, price);
                        String cusUrl = hosNewsBean.getCusUrl();
                        if (cusUrl!=null){
                            intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS+cusUrl);
                        }
                        context.startActivity(intent);
                    }
                });
            }


        } else if (hosNewsBean.getIsPass() == 1) {
            viewHolder.tv_zan_number.setText(hosNewsBean.getZanCount() + "");
            viewHolder.tv_pinglun_number.setText(hosNewsBean.getComCount() + "");

            viewHolder.bt_under.setVisibility(View.GONE);
            viewHolder.bt_again.setVisibility(View.VISIBLE);
            // bt_again becomes "下架" (take down), and a tap opens the confirmation dialog rather
            // than calling the server directly.
            viewHolder.bt_again.setText("下架");
            viewHolder.bt_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确认后下架
                    showDialog(hosNewsBean.getArticleId());

                }
            });

            viewHolder.rlArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    double price = hosNewsBean.getPrice();
                    Intent intent = new Intent(context, HotNewsDetailActivity.class);
                    intent.putExtra("hotNewsId", hosNewsBean.getArticleId());
                    intent.putExtra(IntentConfig.HotNewTitle, hosNewsBean.getTitle());
                    intent.putExtra(IntentConfig.HotNewType, hosNewsBean.getType());
                    intent.putExtra(IntentConfig.PayNumber, price);
                    String cusUrl = hosNewsBean.getCusUrl();
                    if (cusUrl!=null){
                        intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS+cusUrl);
                    }
                    context.startActivity(intent);
                }
            });
        } else if (hosNewsBean.getIsPass() == 2) {
            viewHolder.tv_zan_number.setVisibility(View.GONE);
            viewHolder.tv_pinglun_number.setVisibility(View.GONE);
            viewHolder.tv_refuse.setVisibility(View.VISIBLE);
            // Shows the reason from the bean after the "拒绝理由：" (refusal reason) label.
            viewHolder.tv_refuse.setText("拒绝理由：" + hosNewsBean.getReason());

            viewHolder.bt_again.setVisibility(View.VISIBLE);
            viewHolder.bt_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,PublishArticlefyActivity.class);
                    intent.putExtra(IntentConfig.ArticleId,hosNewsBean.getArticleId());
                    context.startActivity(intent);
                }
            });
            viewHolder.bt_under.setVisibility(View.GONE);

            viewHolder.rlArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    double price = hosNewsBean.getPrice();
                    Intent intent = new Intent(context, HotNewsDetailActivity.class);
                    intent.putExtra("hotNewsId", hosNewsBean.getArticleId());
                    intent.putExtra(IntentConfig.HotNewTitle, hosNewsBean.getTitle());
                    intent.putExtra(IntentConfig.HotNewType, hosNewsBean.getType());
                    intent.putExtra(IntentConfig.PayNumber, price);
                    String cusUrl = hosNewsBean.getCusUrl();
                    if (cusUrl!=null){
                        intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS+cusUrl);
                    }
                    context.startActivity(intent);
                }
            });

        }


    }

    /**
     * Replaces the backing list with the caller's list and calls notifyDataSetChanged, which
     * rebinds every visible row.
     */
    public void setRefeshData(List<HosNewsBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list from the constructor or setRefeshData, since size() is called
        // on it directly.
        return list.size();
    }

    /**
     * Holds one row's views, looked up once per inflated row so that binding does not repeat
     * findViewById.
     */
    class SendHolder extends RecyclerView.ViewHolder {

        private ImageView iv_thumb;
        private TextView tv_art_title, tv_art_context, tv_date, tv_zan_number, tv_pinglun_number;
        private TextView bt_under, bt_again, tv_refuse,tv_money;
        RelativeLayout rlArticle;


        public SendHolder(@NonNull View itemView) {
            super(itemView);
            rlArticle = itemView.findViewById(R.id.rlArticle);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            tv_art_title = itemView.findViewById(R.id.tv_art_title);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_art_context = itemView.findViewById(R.id.tv_art_context);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_pinglun_number = itemView.findViewById(R.id.tv_pinglun_number);
            bt_under = itemView.findViewById(R.id.bt_under);
            bt_again = itemView.findViewById(R.id.bt_again);
            tv_refuse = itemView.findViewById(R.id.tv_refuse);
        }

    }

    /**
     * Sends the article id as the only parameter to HTTPS_URL + "/api/sarticles" through
     * GsonRequestForm, which parses the reply into HostNewsRootBean. The request runs on the
     * shared Volley queue, so this method returns before any reply arrives.
     */
    private void toUnderArt(int articleId) {
        String url = HttpUtils.HTTPS_URL + "/api/sarticles";
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        GsonRequestForm<HostNewsRootBean> gsonRequest = new GsonRequestForm<HostNewsRootBean>(url, map, HostNewsRootBean.class, new Response.Listener<HostNewsRootBean>() {
            @Override
            public void onResponse(HostNewsRootBean response) {

                if (response != null) {
                    // errcode 0 counts as success and shows a "下架成功" (taken down) toast; the
                    // adapter's list is not changed here.
                    if (response.getErrcode() == 0) {
                        ToastUtils.mytoast(context, "下架成功");
                    } else {
                        response.getErrcode();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                // The error string begins with the Volley exception class name. A
                // NoConnectionError therefore shows the no-connection message, and every other
                // failure, such as a timeout, shows the generic server-error message.
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(context, "提示", context.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(context, "提示", context.getString(R.string.server_error));
                }
            }
        });
        // The request is queued on the application-level queue from DoctorApplication rather than
        // on one tied to this adapter's context.
        DoctorApplication.getRequestQueue(DoctorApplication.getApplication()).add(gsonRequest);
    }

    /**
     * Builds the take-down confirmation for one article; articleId is final so the confirm
     * listener can pass it to toUnderArt.
     */
    private void showDialog(final int articleId) {
        View view = LayoutInflater.from(context).inflate(R.layout.alert_publish, null);
        dialogCode = new Dialog(context);
        Window window = dialogCode.getWindow();
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The no-title feature must be requested before content is added to the window, or Android
        // throws, so this comes before show and setContentView.
        dialogCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is shown before it has content; the inflated view is installed at the end
        // with window.setContentView.
        dialogCode.show();
        // Buttons are found in the inflated view, not the dialog, so they can be wired before the
        // view is attached.
        TextView bt_under = view.findViewById(R.id.bt_under);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCode.dismiss();
            }
        });
        bt_under.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses right after queueing the request, so the dialog closes without waiting
                // for the server; the result shows up later as a toast or an error dialog.
                toUnderArt(articleId);
                dialogCode.dismiss();
            }
        });
        window.setContentView(view);

    }
}
