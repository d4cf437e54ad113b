/*
 * Loads a paged article list from the server's /api/article endpoint with Volley and shows it in a
 * pull-to-refresh list. The pager field is shared state: refresh resets it to 1, load-more
 * increments it, and a failed request steps it back. managerData either replaces the list and
 * adapter (page 1) or appends to them. The left title icon opens a QR scanner once camera
 * permission is held. The scan result is then routed by its content to a QR login post, an in-app
 * web page, or a doctor detail screen. Both network paths report connection failures and other
 * errors in a dialog.
 */
package com.dalretia.hospital.doctor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.DoctorDesActivity;
import com.dalretia.hospital.doctor.activity.HotNewsDetailActivity;
import com.dalretia.hospital.doctor.activity.PublishArticlefyActivity;
import com.dalretia.hospital.doctor.adapter.HosNewsAdapter;
import com.dalretia.hospital.doctor.bean.HosNewsBaseBean;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.HostNewsRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootEmptyBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医头条
 */

public class HotNewsFragment extends BaseFragment {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.title_tv)
	TextView titleTv;
	@BindView(R.id.title_tv_right)
	TextView titleTvRight;
	@BindView(R.id.rlv_content)
	PullLoadMoreRecyclerView rlvContent;
	@BindView(R.id.tv_no_data)
	RelativeLayout tvNoData;

	/**
	 * One-based number of the last requested page, shared by refresh, load-more and the error
	 * rollback.
	 */
	private int pager = 1;
	private Intent intent;
	/**
	 * Articles accumulated across pages. The adapter is built over this same list, and article
	 * clicks index into it.
	 */
	private List<HosNewsBean> hosNewsBeanList = new ArrayList<>();
	private HosNewsAdapter hosNewsAdapter;

	Unbinder unbinder;

	public HotNewsFragment() {
	}

	/**
	 * Creates the fragment with an empty arguments bundle.
	 */
	public static HotNewsFragment newInstance() {
		Bundle args = new Bundle();
		HotNewsFragment fragment = new HotNewsFragment();
		fragment.setArguments(args);
		return fragment;
	}




	@Override
	protected void initView() {
		// The left title icon serves as the QR scanner button handled in onViewClicked.
		ivBack.setImageResource(R.drawable.icon_qrcode);
		titleTv.setText("医头条");
		// The publish text is set only when the stored identity is at least DataCommon.InfoPass;
		// otherwise the right title keeps whatever the layout gives it.
		if (SPUtil.getIdentity() >= DataCommon.InfoPass) {
			titleTvRight.setText("发布文章");
		}

		rlvContent.setLinearLayout();
		rlvContent.setPullRefreshEnable(true);
		// Load-more starts disabled and is switched on in managerData only when the server reports
		// more pages.
		rlvContent.setPushRefreshEnable(false);
		rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
			@Override
			public void onRefresh() {
				pager = 1;
				getHotNews(pager);
			}

			@Override
			public void onLoadMore() {
				// The page is advanced before the request is sent, and the error callback steps it
				// back so the failed page is asked for again next time.
				pager = pager + 1;
				getHotNews(pager);
			}
		});
		pager = 1;
		getHotNews(pager);
	}

	/**
	 * Each call shows the load dialog, and both callbacks dismiss it and end the list's refresh
	 * animation.
	 */
	private void getHotNews(int page) {
		showLoadDialog();
		String urlContent = HttpUtils.HTTPS_URL + "/api/article?page=" + page;
		GsonRequest<HostNewsRootBean> newsContentRequest = new GsonRequest<>(
				Request.Method.GET, urlContent, HostNewsRootBean.class, null,
				new Response.Listener<HostNewsRootBean>() {
					@Override
					public void onResponse(HostNewsRootBean response) {
						dismissLoadDialog();
						rlvContent.setPullLoadMoreCompleted();
						// Errcode 0 shows the list and passes the result to managerData.
						// DataCommon.SysEmpty switches to the no-data view, and 20003 calls
						// breakLogin. Any other code, or a null response, leaves both views as
						// they were.
						if (response != null) {
							if (response.getErrcode() == 0) {
								tvNoData.setVisibility(View.GONE);
								rlvContent.setVisibility(View.VISIBLE);
								managerData(response.getResult());
							} else if (response.getErrcode() == DataCommon.SysEmpty) {
								tvNoData.setVisibility(View.VISIBLE);
								rlvContent.setVisibility(View.GONE);
							} else if (response.getErrcode() == 20003) {
								breakLogin();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						rlvContent.setPullLoadMoreCompleted();
						dismissLoadDialog();
						// This undoes the increment from onLoadMore. If loading page 3 fails,
						// pager returns to 2 and the next load-more asks for page 3 again. Page 1
						// is never rolled back.
						if (page > 1) {
							pager = page - 1;
						}
						// The class name of Volley's NoConnectionError appears in the error's
						// toString, which is how offline failures get their own message.
						String errorMsg = error.toString();
						if (errorMsg != null && errorMsg.contains("NoConnectionError")) {
							DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
						} else {
							DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
						}
					}
				});
		mQueue.add(newsContentRequest);
	}


	/**
	 * Called from a successful response, after pager already holds the page that was fetched.
	 */
	private void managerData(HosNewsBaseBean hosNewsBaseBean) {
		rlvContent.setPullLoadMoreCompleted();
		if (hosNewsBaseBean == null) {
			return;
		}

		// A hasNext above zero enables pull-up loading; zero or less disables it, so the list
		// stops asking for further pages.
		if (hosNewsBaseBean.getHasNext() > 0) {
			rlvContent.setPushRefreshEnable(true);
		} else {
			rlvContent.setPushRefreshEnable(false);
		}

		List<HosNewsBean> dataList = hosNewsBaseBean.getList();
		// Page 1 clears the list and builds a new adapter that also receives this response's ad
		// list. Later pages append to the same list and ask the existing adapter to refresh, so
		// the ad list is read only from page 1.
		if (pager == 1) {
			hosNewsBeanList.clear();
			hosNewsBeanList.addAll(dataList);
			hosNewsAdapter = new HosNewsAdapter(mActivity, hosNewsBeanList, hosNewsBaseBean.getAdList());
			rlvContent.setAdapter(hosNewsAdapter);
		} else {
			hosNewsBeanList.addAll(dataList);
			hosNewsAdapter.refershContent(hosNewsBeanList);
		}

		//点击
		hosNewsAdapter.hotNewsClickItem(new HosNewsAdapter.HotNewsClickInterface() {
			@Override
			public void onClickItem(int type) {
				// The callback value is treated as a one-based position, so type 1 reads
				// hosNewsBeanList.get(0). A price above zero picks the paid-article analytics
				// event and any other price the free one. The student identity and all other
				// identities use different event names.
				double price = hosNewsBeanList.get(type - 1).getPrice();
				if (SPUtil.getIdentity() == DataCommon.student) {
					//学生点击事件
					if (price > 0) {
						//付费文章详情
						MobclickAgent.onEvent(mActivity, "Detailpay");
					} else {
						//免费文章详情
						MobclickAgent.onEvent(mActivity, "Detailfree");
					}
				} else {
					//医生点击事件
					if (price > 0) {
						//（医生）付费文章详情
						MobclickAgent.onEvent(mActivity, "DDetailpay");
					} else {
						MobclickAgent.onEvent(mActivity, "DDetailfree");
					}
				}

				// Article id, title, price and the full image URL (picture host prefixed) are
				// passed to the detail screen.
				Intent intent = new Intent(mActivity, HotNewsDetailActivity.class);
				intent.putExtra("hotNewsId", hosNewsBeanList.get(type - 1).getArticleId());
				intent.putExtra(IntentConfig.HotNewTitle, hosNewsBeanList.get(type - 1).getTitle());
				intent.putExtra(IntentConfig.PayNumber, price);
				intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + hosNewsBeanList.get(type - 1).getCusUrl());
				startActivity(intent);
			}
		});
	}


	@Override
	protected int initLayoutId() {
		return R.layout.fragment_hot_news;
	}



	@OnClick({R.id.iv_back, R.id.title_tv_right})
	public void onViewClicked(View view) {
		// The iv_back case is guarded by AppHelper.isFastClick, so rapid taps start the scanner
		// only once.
		switch (view.getId()) {
			//二维码
			case R.id.iv_back:
				if (!AppHelper.isFastClick()) {
					startQrCode();
				}
				break;
			case R.id.title_tv_right:
				startActivity(new Intent(mActivity, PublishArticlefyActivity.class));
				break;
		}
	}


	private void startQrCode() {
		// A scan analytics event is sent first, with one name for students and another for every
		// other identity.
		if (SPUtil.getIdentity() == DataCommon.student) {
			MobclickAgent.onEvent(mActivity, "Findscan");
		} else {
			//（医生）扫一扫
			MobclickAgent.onEvent(mActivity, "DFindscan");
		}
		//动态申请相机权限
		if (ContextCompat.checkSelfPermission(mActivity,
				Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			// Without camera permission the request is made and the method returns without opening
			// the scanner.
			ActivityCompat.requestPermissions(mActivity,
					new String[]{Manifest.permission.CAMERA}, 11003);
			return;
		}
		Intent intent = new Intent(mActivity, CaptureActivity.class);
		// Request code 11002 is the value onActivityResult checks for.
		startActivityForResult(intent, 11002);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//处理扫描结果
		if (requestCode == 11002) {
			if (resultCode == Activity.RESULT_OK) {
				if (data == null) {
					return;
				}
				Bundle bundle = data.getExtras();
				if (bundle == null) {
					return;
				}
				if (bundle.getInt("result_type") == 1) {
					String qrAddress = bundle.getString("result_string");
					if(!TextUtils.isEmpty(qrAddress)) {
						// A string containing qclogin is posted in full as the uuid for QR login.
						// One containing DetailY opens PublishArticlefyActivity in web mode with
						// the string as its URL. Anything else is parsed as a doctor id.
						if (qrAddress.contains("qclogin")) {
							//（医生）扫一扫-登录
							MobclickAgent.onEvent(mActivity, "DFindscanlog");
							toLoginQr(qrAddress);
						} else if (qrAddress.contains("DetailY")) {
							//（医生）扫一扫-日记
							MobclickAgent.onEvent(mActivity, "DFindscandia");
							intent = new Intent(mActivity, PublishArticlefyActivity.class);
							intent.putExtra("webUrl", qrAddress);
							intent.putExtra(IntentConfig.Type, DataCommon.OpenWeb);
							mActivity.startActivity(intent);
						} else {
							if (SPUtil.getIdentity() >= DataCommon.student) {
								//扫一扫-医生页
								MobclickAgent.onEvent(mActivity, "Findscandoc");
							} else {
								//（医生）扫一扫-医生页
								MobclickAgent.onEvent(mActivity, "DFindscandoc");
							}
							intent = new Intent(mActivity, DoctorDesActivity.class);
							int doctorId;
							try {
								// The doctor id is the text between the last slash and the first
								// question mark, so a string ending in /42?from=x yields 42. With
								// no question mark, indexOf returns -1 and substring throws.
								// Non-digit text throws NumberFormatException. Both cases simply
								// return.
								doctorId = Integer.valueOf(qrAddress.substring(qrAddress.lastIndexOf("/") + 1, qrAddress.indexOf("?")));
							} catch (NumberFormatException | IndexOutOfBoundsException e) {
								return;
							}
							intent.putExtra(IntentConfig.DoctorUrl, doctorId);
							intent.putExtra(IntentConfig.DoctorState, "扫码");
							mActivity.startActivity(intent);
						}
					}
				}
			}
		}
	}

	//二维码登录
	private void toLoginQr(String uuid) {
		// Posts a form with the whole scanned string as uuid and a code field built from the
		// stored QR phone number and password in key=value&key=value form.
		String url = HttpUtils.HTTPS_URL + "/doctor/codelogin";
		Map<String, String> codeMap = new HashMap<>();
		codeMap.put("code", "usersname=" + SPUtil.getQrPhoneNumber() + "&password=" + SPUtil.getQrPassword());
		codeMap.put("uuid", uuid);
		GsonRequestForm<RequestRootEmptyBean> baseBeanGsonRequestForm = new GsonRequestForm<>(url, codeMap, RequestRootEmptyBean.class, new Response.Listener<RequestRootEmptyBean>() {
			@Override
			public void onResponse(RequestRootEmptyBean response) {
				//判断code，0登录成功
				if (response != null && response.getErrcode() == 0) {
					ToastUtils.mytoast(mActivity, "登录成功");
				} else if (response != null) {
					ToastUtils.mytoast(mActivity, response.getErrmsg());
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Errors are reported the same way as in getHotNews: a no-connection dialog when
				// the text names NoConnectionError, otherwise a server-error dialog.
				String errorMsg = error.toString();
				if (errorMsg != null && errorMsg.contains("NoConnectionError")) {
					DialogUtil.showDialog(mActivity, "提示", getString(R.string.no_connection));
				} else {
					DialogUtil.showDialog(mActivity, "提示", getString(R.string.server_error));
				}
			}
		});
		mQueue.add(baseBeanGsonRequestForm);
	}



}
