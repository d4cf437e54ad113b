/*
 * Shows a tappable male or female body figure plus body-region shortcuts, and a sex/age/acute
 * form, for choosing symptoms. Tapping a region sends a GET for that region and the current sex,
 * then swaps this fragment for PreSymptomFragment with the parsed result. The choices live in
 * DoctorData fields (selectSex, isAcute, age, selectListString), so the figure, the toggles and
 * the selected-symptom chips are restored from them each time the view is built. The host activity
 * must implement CallBackSymptom, which onAttach casts before initData calls it, and must be a
 * PreExaminationActivity, because initData casts it to register the search callback. The next
 * button needs at least one selected symptom before it opens FollowSkinActivity.
 */
package com.dalretia.hospital.doctor.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.FollowSkinActivity;
import com.dalretia.hospital.doctor.activity.PreExaminationActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.PreSymptomListRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSearchSymptom;
import com.dalretia.hospital.doctor.callback.CallBackSymptom;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.DrawableUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.Uiutils;

/**
 * 开具电子处方———————模拟人体
 */

public class PreHumanBodyFragment extends Fragment implements View.OnClickListener{


	private static final String TAG = "PreHumanBodyFragment";
	/**
	 * Taken from the application in onCreateView; every region request from getPartNetData is
	 * added to this queue.
	 */
	private RequestQueue mQueue;//创建一个请求队列
	/**
	 * Set in onAttach by casting the host activity; it is told "M" or "W" each time the sex is
	 * applied, whether restored or clicked.
	 */
	CallBackSymptom callBackSymptom;
/*	 头部点击区域*/
	private RelativeLayout rl_common_head;
	
	
//	胸口点击区域
	private RelativeLayout rl_common_chest;
	
//	小腹点击区域
	private RelativeLayout rl_common_belly;
	
//	下体点击区域
	private RelativeLayout rl_common_perineum;
	
//	手脚点击区域
	private RelativeLayout rl_common_limb;
	
//	全身点击区域
	private RelativeLayout rl_common_body;
	/*    三维人体动画男人*/
	private ImageView img_body_head;
	private ImageView img_body_chest;/*胸背*/
	private ImageView img_body_arm_left;/*上肢*/
	private ImageView img_body_arm_right;/*右臂*/
	private ImageView img_body_loin;/*腹腰*/
	private ImageView img_body_buttocks;/*臀部*/
	private ImageView img_body_leg;/*腿部*/
	private RelativeLayout rl_whole_body;
	private RelativeLayout rl_whole_body_part;

	
	/*    三维人体动画女人*/
	private ImageView img_body_head_nv;
	private ImageView img_body_chest_nv;/*胸背*/
	private ImageView img_body_arm_left_nv;/*上肢*/
	private ImageView img_body_arm_right_nv;/*右臂*/
	private ImageView img_body_loin_nv;/*腹腰*/
	private ImageView img_body_buttocks_nv;/*臀部*/
	private ImageView img_body_leg_nv;/*腿部*/
	private RelativeLayout img_whole_body_nv_rl;
	
	/**
	 * Holds the string resource of the last clicked region; getPartNetData gets its own final copy
	 * for the response callback.
	 */
	private String part;//点击部位
	
	/**
	 * Either "M" or "W"; showSelectMemory overwrites the default from DoctorData.selectSex, and
	 * the value goes into both the query string and the bundle or intent.
	 */
	private String sex = "M";
	/**
	 * Only replaced when the age box is non-empty; an empty box makes DoctorData.age "30" but
	 * leaves this field as it was.
	 */
	private String age = "30";
	
	/*性别标签*/
	private TextView tv_left_bg;
	private TextView tv_right_bg;
	
	/*年龄*/
	private EditText et_age_pre;
	/*急慢性标签*/
	private TextView tv_acute;
	private TextView tv_slow;
	/*显示选中的症状*/
	private RelativeLayout rl_symptom_select_space;
	private TextView line_symptom_number;
	/**
	 * The flow layout uses the full value for horizontal gaps and padding and half of it for
	 * vertical gaps; chips use half and quarter with integer division, so a value of 36 gives chip
	 * padding 18 by 9.
	 */
	private int spacing = Uiutils.dip2px(12);
	/**
	 * Both fields are reassigned for every chip in showSelectPre, so after a redraw they refer
	 * only to the last chip built.
	 */
	private GradientDrawable drawable;
	private TextView textView;
	//开方下一步

	private TextView tv_pre_next;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The queue must exist before any view can be clicked, so it is fetched before inflation.
		mQueue = DoctorApplication.getRequestQueue(getActivity());
		
		View view = inflater.inflate(R.layout.fragment_humanbody, container, false);
		// initView has to run first, because initData dereferences every view it looks up.
		initView(view);
		initData();
		return view;
	}
	
	/**
	 * Refills the age box from DoctorData.age after the view exists, so an age typed before
	 * leaving this screen comes back.
	 */
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if(("30").equals(DoctorData.age)){
			et_age_pre.setText("30");
		}else{
			et_age_pre.setText(""+DoctorData.age);
		}
		
	}

	/**
	 * Registers this fragment as the click listener for every figure part, shortcut and toggle,
	 * restores the saved choices, draws the chips, and hooks the search result into the same list.
	 */
	private void initData() {
		rl_whole_body.setOnClickListener(this);
		rl_whole_body_part.setOnClickListener(this);
		img_body_head.setOnClickListener(this);/*男头*/
		img_body_chest.setOnClickListener(this);/*男胸部*/
		img_body_arm_left.setOnClickListener(this);/*男臂*/
		img_body_arm_right.setOnClickListener(this);/*男臂*/
		img_body_loin.setOnClickListener(this);/*男腹部*/
		img_body_buttocks.setOnClickListener(this);/*男臀部*/
		img_body_leg.setOnClickListener(this);/*男腿部*/		
		img_body_head_nv.setOnClickListener(this);/*女头*/
		img_body_chest_nv.setOnClickListener(this);/*女胸部*/
		img_body_arm_left_nv.setOnClickListener(this);/*女臂*/
		img_body_arm_right_nv.setOnClickListener(this);/*女臂*/
		img_body_loin_nv.setOnClickListener(this);/*女腹部*/
		img_body_buttocks_nv.setOnClickListener(this);/*女臀部*/
		img_body_leg_nv.setOnClickListener(this);/*女腿部*/
		tv_left_bg.setOnClickListener(this);/*性别男*/
		tv_right_bg.setOnClickListener(this);/*性别女*/
		tv_acute.setOnClickListener(this);/*类型急性*/
		tv_slow.setOnClickListener(this);/*类型慢性*/
		tv_pre_next.setOnClickListener(this);/*下一步*/
		rl_common_head.setOnClickListener(this);/*头*/
		rl_common_chest.setOnClickListener(this);/*胸*/
		rl_common_belly.setOnClickListener(this);/*腰腹*/
		rl_common_perineum.setOnClickListener(this);/*臀*/
		rl_common_limb.setOnClickListener(this);/*四肢*/
		rl_common_body.setOnClickListener(this);/*全身*/
		
		// showSelectMemory calls callBackSymptom, which onAttach has already set by this point in
		// the lifecycle.
		showSelectMemory();
		showSelectPre();
		//搜索症状结果回调
		PreExaminationActivity activity = (PreExaminationActivity) getActivity();
		// A search result is compared by exact string equality; a duplicate only shows a toast,
		// otherwise it is appended and all chips are rebuilt.
		activity.setCallBackSearchSymptom(new CallBackSearchSymptom(){
			@Override
			public void searchResultData(String result) {
				if(DoctorData.selectListString.contains(result)){
					//已经选过该症状
					ToastUtils.mytoast(getActivity(), "该症状已经选过了");
				}else{
					DoctorData.selectListString.add(result);
					showSelectPre();
				}
			}
			
		});
		//设置返回键可点击
		activity.backButton(true);
	}
	
	
	/**
	 * Any selectSex other than "nan" shows the female figure, and any isAcute other than "0"
	 * selects chronic; unlike a sex click, restoring does not clear the selected symptoms.
	 */
	private void showSelectMemory() {
		//默认选择性别
		if(DoctorData.selectSex.equals("nan")){
			rl_whole_body.setVisibility(View.VISIBLE);
			img_whole_body_nv_rl.setVisibility(View.GONE);
			sex = "M";
			callBackSymptom.sendMessageValue(sex);
			selectRadioLeft(tv_left_bg, tv_right_bg);
		}else{
			rl_whole_body.setVisibility(View.GONE);
			img_whole_body_nv_rl.setVisibility(View.VISIBLE);
			sex = "W";
			callBackSymptom.sendMessageValue(sex);
			selectRadioRight(tv_left_bg, tv_right_bg);
		}
		//默认选择急性
		if(DoctorData.isAcute.equals("0")){
			selectRadioLeft(tv_acute, tv_slow);
		}else{
			selectRadioRight(tv_acute, tv_slow);
		}
	}

	/**
	 * 展示选中的症状
	 */
	private void showSelectPre() {
		//显示选中项的症状
		line_symptom_number.setText("已选中"+DoctorData.selectListString.size()+"项");
		// Each call throws away the chip area and builds a new FlowLayout with one TextView per
		// list entry, so the chips always match DoctorData.selectListString.
		FlowLayout layout = new FlowLayout(Uiutils.getContext());
		rl_symptom_select_space.removeAllViews();
		//布局间隔
		layout.setVerticalSpacing(spacing/2);
		layout.setHorizontalSpacing(spacing);
		layout.setPadding(spacing, spacing, spacing, spacing);
		// An empty list still adds an empty FlowLayout, which clears any chips left from before.
		if(DoctorData.selectListString != null && DoctorData.selectListString.size() > 0){
			for(int i = 0;i < DoctorData.selectListString.size();i++){
				textView = new TextView(Uiutils.getContext());
				DrawableUtils utils = new DrawableUtils();
				drawable = utils.createDrawable(Uiutils.getColor(R.color.symptom_select),Uiutils.getColor(R.color.symptom_select),30);
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(spacing /2 , spacing /4 , spacing /2 , spacing /4);
				textView.setTextColor(Uiutils.getColor(R.color.colorWhite));
				textView.setBackgroundDrawable(drawable);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				textView.setText(DoctorData.selectListString.get(i));
				//添加删除图标
				Drawable drawableRight = getResources().getDrawable(R.drawable.select_cancel);
				// setCompoundDrawables uses the drawable's own bounds, so they are set to its
				// minimum size here; without bounds the cancel icon would not be drawn.
				drawableRight.setBounds(0,0,drawableRight.getMinimumWidth(),drawableRight.getMinimumHeight());
				textView.setCompoundDrawables(null,null,drawableRight,null);
				layout.addView(textView);
			}
		}
		// Listeners are attached before the layout is added, while every child is still one of the
		// chips just built.
		addSelectTouch(layout);
		rl_symptom_select_space.addView(layout);
	}
	
	/**
	 * 添加点击删除事件
	 * @param layout
	 */
	private void addSelectTouch(FlowLayout layout) {
		// The whole chip is clickable, not just the icon; a tap removes the first list entry equal
		// to the chip text and redraws, e.g. [A, B, C] with B tapped becomes [A, C] and the label
		// shows 2.
		for(int i = 0;i < layout.getChildCount();i++){
			final TextView selectTv = (TextView)layout.getChildAt(i);
			selectTv.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					DoctorData.selectListString.remove(selectTv.getText().toString());
					showSelectPre(); 	
				}
				
			});
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView(View view) {
		// Only looks up views by id; listeners and state are applied later in initData.
		rl_whole_body = (RelativeLayout) view.findViewById(R.id.rl_whole_body);
		img_whole_body_nv_rl = (RelativeLayout) view.findViewById(R.id.img_whole_body_nv_rl);
		rl_whole_body_part =  (RelativeLayout) view.findViewById(R.id.rl_whole_body_part);
//		头部点击区域
		rl_common_head = (RelativeLayout) view.findViewById(R.id.rl_common_head);
		
//		胸口点击区域
		rl_common_chest = (RelativeLayout) view.findViewById(R.id.rl_common_chest);
		
//		小腹点击区域
		rl_common_belly = (RelativeLayout) view.findViewById(R.id.rl_common_belly);
		
//		下体点击区域
		rl_common_perineum = (RelativeLayout) view.findViewById(R.id.rl_common_perineum);
		
//		手脚点击区域
		rl_common_limb = (RelativeLayout) view.findViewById(R.id.rl_common_limb);
		
//		全身点击区域
		rl_common_body = (RelativeLayout) view.findViewById(R.id.rl_common_body);
		
/*    三维人体动画*/
		img_body_head = (ImageView) view.findViewById(R.id.img_body_head);
		img_body_chest = (ImageView) view.findViewById(R.id.img_body_chest);/*胸背*/
		img_body_arm_left = (ImageView) view.findViewById(R.id.img_body_arm_left);/*上肢*/
		img_body_arm_right = (ImageView) view.findViewById(R.id.img_body_arm_right);/*右臂*/
		img_body_loin = (ImageView) view.findViewById(R.id.img_body_loin);/*腹腰*/
		img_body_buttocks = (ImageView) view.findViewById(R.id.img_body_buttocks);/*臀部*/
		img_body_leg = (ImageView) view.findViewById(R.id.img_body_leg);/*腿部*/
		
	/*    三维人体动画女人*/
		img_body_head_nv = (ImageView) view.findViewById(R.id.img_body_head_nv);
		img_body_chest_nv = (ImageView) view.findViewById(R.id.img_body_chest_nv);/*胸背*/
		img_body_arm_left_nv = (ImageView) view.findViewById(R.id.img_body_arm_left_nv);/*上肢*/
		img_body_arm_right_nv = (ImageView) view.findViewById(R.id.img_body_arm_right_nv);/*右臂*/
		img_body_loin_nv = (ImageView) view.findViewById(R.id.img_body_loin_nv);/*腹腰*/
		img_body_buttocks_nv = (ImageView) view.findViewById(R.id.img_body_buttocks_nv);/*臀部*/
		img_body_leg_nv = (ImageView) view.findViewById(R.id.img_body_leg_nv);/*腿部*/
		
	/*	性别*/
		tv_left_bg = (TextView) view.findViewById(R.id.tv_left_bg);
		tv_right_bg = (TextView) view.findViewById(R.id.tv_right_bg);
		
	/*	年龄*/
		et_age_pre = (EditText) view.findViewById(R.id.et_age_pre);
		
	/*	急慢性*/
		tv_acute = (TextView) view.findViewById(R.id.tv_acute);//急性
		tv_slow = (TextView) view.findViewById(R.id.tv_slow);//慢性
		
	/*	显示已选中的症状*/
		rl_symptom_select_space = (RelativeLayout) view.findViewById(R.id.rl_symptom_select_space);
		//已选中多少项
		line_symptom_number = (TextView) view.findViewById(R.id.line_symptom_number);
		//下一步
		tv_pre_next = (TextView) view.findViewById(R.id.tv_pre_next);
	}
	
	/**
	 * The male image, the female image and the shortcut for the same region share one branch, and
	 * every arm and leg image maps to the limb region; each region branch is skipped when
	 * AppHelper.isFastClick reports a rapid repeat.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_body_head://男头
		case R.id.img_body_head_nv://女头
		case R.id.rl_common_head:
			if(!AppHelper.isFastClick()){
				part = getActivity().getResources().getString(R.string.common_port_head);
				getPartNetData(part);
			}

			break;
		case R.id.img_body_chest://男胸部
		case R.id.img_body_chest_nv://女胸部
			case R.id.rl_common_chest:
			if(!AppHelper.isFastClick()){
			part = getActivity().getResources().getString(R.string.common_port_chest);
			getPartNetData(part);
				}
			break;		
		case R.id.img_body_arm_left://男四肢
		case R.id.img_body_arm_left_nv://女四肢
		case R.id.img_body_arm_right://男四肢
		case R.id.img_body_arm_right_nv://女四肢
		case R.id.img_body_leg://男四肢
		case R.id.img_body_leg_nv://女四肢
		case R.id.rl_common_limb:
				if(!AppHelper.isFastClick()){
				part = getActivity().getResources().getString(R.string.common_port_limb);
				getPartNetData(part);
			}

			break;
		case R.id.img_body_loin://男腹腰
		case R.id.img_body_loin_nv://女腹腰
		case R.id.rl_common_belly://腰腹
				if(!AppHelper.isFastClick()){
				part = getActivity().getResources().getString(R.string.common_port_belly);
				getPartNetData(part);
			}

			break;
		case R.id.img_body_buttocks://臀部
		case R.id.img_body_buttocks_nv://臀部
		case R.id.rl_common_perineum://下体
				if(!AppHelper.isFastClick()){
				part = getActivity().getResources().getString(R.string.common_port_perineum);

				getPartNetData(part);
			}

			break;
		case R.id.rl_common_body://全身

				if(!AppHelper.isFastClick()){
				part = getActivity().getResources().getString(R.string.common_port_whole);
				getPartNetData(part);
			}

			break;
		// Stores the sex in DoctorData, swaps the visible figure, tells the host, restyles the
		// pair, then empties the selected symptoms and redraws so chips picked under the other sex
		// are dropped.
		case R.id.tv_left_bg://性别男
			DoctorData.selectSex = "nan";
			rl_whole_body.setVisibility(View.VISIBLE);
			img_whole_body_nv_rl.setVisibility(View.GONE);
			sex = "M";
			callBackSymptom.sendMessageValue(sex);
			selectRadioLeft(tv_left_bg, tv_right_bg);
			DoctorData.selectListString.clear();//清空已选症状
			showSelectPre();
			break;
		case R.id.tv_right_bg://性别女
			DoctorData.selectSex = "nv";
			rl_whole_body.setVisibility(View.GONE);
			img_whole_body_nv_rl.setVisibility(View.VISIBLE);
			sex = "W";
			callBackSymptom.sendMessageValue(sex);
			selectRadioRight(tv_left_bg, tv_right_bg);
			DoctorData.selectListString.clear();//清空已选中症状
			showSelectPre();
			break;
		// The acute/chronic toggle only records "0" or "1" in DoctorData and restyles; it leaves
		// the selected symptoms alone.
		case R.id.tv_acute://急性
			DoctorData.isAcute = "0";
			selectRadioLeft(tv_acute, tv_slow);
			break;
		case R.id.tv_slow://慢性
			DoctorData.isAcute = "1";
			selectRadioRight(tv_acute, tv_slow);
			break;	
		// The intent carries age, sex and isAcute only; the chosen symptoms are not put in it and
		// stay in DoctorData.selectListString.
		case R.id.tv_pre_next://下一步
			if(!et_age_pre.getText().toString().isEmpty()){
				age = et_age_pre.getText().toString();
				DoctorData.age = age;
			}else{
				DoctorData.age = "30";
			}
			if(!DoctorData.selectListString.isEmpty()){
				Intent intent = new Intent(getActivity(),FollowSkinActivity.class);
				intent.putExtra("age", DoctorData.age);
				intent.putExtra("sex", sex);
				intent.putExtra("isAcute", DoctorData.isAcute);
				startActivity(intent);
			}else{
				ToastUtils.mytoast(getActivity(), "请选择相应症状");
			}

			break;
		}
	}
	
	
	/**
	 * part and sex are appended to the query string as they are, and sex is read when the URL is
	 * built rather than when the response arrives.
	 */
	private void getPartNetData(final String part) {
		String url = HttpUtils.HTTP_URL + "/api/symptoms/body?body=" + part +"&sex="+sex;
		GsonRequest<PreSymptomListRootBean> symptomRequest = new GsonRequest<PreSymptomListRootBean>(
				Request.Method.GET, url, PreSymptomListRootBean.class, null,
				new Response.Listener<PreSymptomListRootBean>() {
					@Override
					public void onResponse(PreSymptomListRootBean bean) {

						// A null bean or a non-zero errcode is dropped silently; isAdded keeps a
						// late response from running a fragment transaction once this fragment is
						// detached.
						if (bean != null && bean.getErrcode() == 0 && isAdded()) {
							brackThreeDAnimation(bean,part);
						} 
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						String info = error.toString();
						// VolleyError.toString includes the exception class name, so only a
						// NoConnectionError gets the network message, and every other failure gets
						// the server message.
						if(info!= null && info.contains("NoConnectionError")){
							DialogUtil.showDialog(getActivity(), "提示", "网络连接失败，请检查网络设置");
						}else{
							DialogUtil.showDialog(getActivity(), "提示", "服务器连接失败");
						}
					}
				});
		// The request runs asynchronously, so the user can still interact here until a response
		// triggers the fragment swap.
		mQueue.add(symptomRequest);
		}
	
	
	/**
	 * 右侧标签被选中
	 * @param tv_left_bg
	 * @param tv_right_bg
	 */
	private void selectRadioRight(TextView tv_left_bg, TextView tv_right_bg) {
		tv_right_bg.setBackgroundResource(R.drawable.tv_bound_room_no);
		tv_right_bg.setTextColor(getResources().getColor(R.color.colorWhite));
		tv_left_bg.setBackgroundResource(R.drawable.tv_bound_character_no);
		tv_left_bg.setTextColor(getResources().getColor(R.color.color_base));
		
	}
	
	/**
	 * 左侧标签被选中
	 * @param tv_left_bg
	 * @param tv_right_bg
	 */
	private void selectRadioLeft(TextView tv_left_bg, TextView tv_right_bg) {
		tv_left_bg.setBackgroundResource(R.drawable.tv_bound_character);
		tv_left_bg.setTextColor(getResources().getColor(R.color.colorWhite));
		tv_right_bg.setBackgroundResource(R.drawable.tv_bound_room);
		tv_right_bg.setTextColor(getResources().getColor(R.color.color_base));
		
	}
	
	/**
	 * Runs before onCreateView, so the callback is set before initData uses it; a host that does
	 * not implement CallBackSymptom fails here with a ClassCastException.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		callBackSymptom = (CallBackSymptom) getActivity();
	}
	
	/**
	 * Applies the same age fallback as the next button, packs the bean and parameters into the
	 * arguments, and replaces the framel_pre container with animation; no back-stack entry is
	 * added, and commitAllowingStateLoss lets a response that arrives after state saving still
	 * commit.
	 */
	private void brackThreeDAnimation(PreSymptomListRootBean bean,String part) {
		if(!et_age_pre.getText().toString().isEmpty()){
			age = et_age_pre.getText().toString();
			DoctorData.age = age;
		}else{
			DoctorData.age = "30";
		}
		PreSymptomFragment addpre = new PreSymptomFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("preSymptom", bean);
		bundle.putString("part", part);
		bundle.putString("sex", sex);
		bundle.putString("age", DoctorData.age);
		bundle.putString("isAcute", DoctorData.isAcute);
		addpre.setArguments(bundle);
		getFragmentManager().beginTransaction().setCustomAnimations(R.anim.animator_one_enter,
						R.anim.animator_two_exit).replace(R.id.framel_pre, addpre).commitAllowingStateLoss();
		
	}
}
