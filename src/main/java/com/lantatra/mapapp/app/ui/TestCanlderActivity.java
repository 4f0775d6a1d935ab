/*
 * Shows one day's history for a single environment reading. The reading's bean comes in through
 * the intent and fills the header. Each calendar selection posts a request with the cached token
 * and site id, the fixed monitoringId, the chosen date and the bean's id. A "00" reply fills the
 * summary texts and rebuilds the line chart, and any other code shows the reply message as a
 * toast. initChart fills the axis fields that showLineChart reads, so setAnalyzeInfo always runs
 * initChart first. The bundled font is applied once to the whole content layout, and only on API
 * 26 and later.
 */
package com.lantatra.mapapp.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.necer.calendar.BaseCalendar;
import com.necer.listener.OnCalendarChangedListener;
import com.orhanobut.logger.Logger;
import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.base.BaseActivity;
import com.lantatra.mapapp.app.bean.AnalyzeInfoBean;
import com.lantatra.mapapp.app.bean.CommonResponse;
import com.lantatra.mapapp.app.bean.EnvironMentBean;
import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.util.CommonUtils;
import com.lantatra.mapapp.app.util.ToastUtils;
import com.lantatra.mapapp.app.weight.chart.CustomMarkerView;
import com.lantatra.mapapp.databinding.ActivityTestCanlderBinding;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.joda.time.LocalDate;

public class TestCanlderActivity extends BaseActivity<ActivityTestCanlderBinding> {

    private static final String TAG = TestCanlderActivity.class.getSimpleName();


    private YAxis rightYaxis, leftYAxis;
    private XAxis xAxis;
    private Legend legend;
    /**
     * Sent as the monitoringId parameter on every request; nothing in this class reassigns it, so
     * every date queries the same monitoring id.
     */
    private String monitoringId = "XW202407010083";
    /**
     * Used as the non-forced x-axis label count in showLineChart, so about six hour labels spread
     * over the day, and also logged in setAnalyzeInfo.
     */
    private int mLineSpaceExtra = 6;

    /**
     * Holds the Joda LocalDate's toString form (yyyy-MM-dd), which is sent as the datetime
     * parameter.
     */
    private String currentDate ; //当前选择的日期
    private EnvironMentBean.NUmberBean numberBean;


    /**
     * The bean must be non-null, because initView reads its name, resource and id without a null
     * check.
     */
    public static void startDetailPage(Context context, EnvironMentBean.NUmberBean data){
        Intent intent=new Intent(context, TestCanlderActivity.class);
        intent.putExtra("envBean",data);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.app_color))//状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)//状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.bg_color)//导航栏颜色，不写默认黑色
                .init();
        // A missing extra yields null here, and the next line then throws.
        numberBean = getIntent().getParcelableExtra("envBean");

        viewDataBinding.tvTitleNme.setText(numberBean.getName());
        viewDataBinding.imgValue.setImageResource(numberBean.getResource());
        viewDataBinding.tvEnvName.setText(numberBean.getName());
        // Every date change starts a new request, so moving through several days fires one request
        // for each day.
        viewDataBinding.emuiCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                viewDataBinding.tvCurrentYear.setText(year+"年/"+month+"月");
                Log.d(TAG, "当前页面选中：：" + localDate);
                currentDate = localDate.toString();
                // numberBean.getId() is sent as the type parameter, which picks the reading to
                // query.
                getAnalyzeData(monitoringId,currentDate,numberBean.getId());
            }
        });
        viewDataBinding.tvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initFonts();
    }


    /**
     * Runs again before every data load, so the same settings are reapplied and the entry
     * animations restart each time. It also stores the axis and legend references in fields, and
     * showLineChart uses those fields afterwards.
     */
    private void initChart(LineChart lineChart) {
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setDragEnabled(true);//单指拖动
        lineChart.setTouchEnabled(true);//允许触摸到chart
        lineChart.animateY(2500);
        lineChart.animateX(1500);
        lineChart.setDrawBorders(false);
        // 不显示描述文字
        Description d = new Description();
        d.setEnabled(false);
        lineChart.setDescription(d);
        // 1. 获取x轴，y轴实例
        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        // 2. 设置X轴显示在底部, 设置x轴的值最小距离
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Starts the x axis at 0 so hour 0 sits at the left edge; a granularity of 1 keeps the
        // labels on whole hours when zoomed in.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);

        // 3. 设置左侧y轴栅格线
        leftYAxis.setAxisMinimum(0f);
        xAxis.setDrawGridLines(false);// 不绘制x轴网格线
        rightYaxis.setDrawGridLines(false);// 不绘制右边y轴网格线
        // 显示左侧Y轴的网格虚线
        leftYAxis.setDrawGridLines(true);
        // Dashes are 10 units long with 10-unit gaps and no phase offset.
        leftYAxis.enableGridDashedLine(10f, 10f, 0f);
        // 隐藏右侧y轴
        rightYaxis.setEnabled(false);
        legend = lineChart.getLegend();// 获取图列实例
        // 让图例显示出来
        legend.setForm(Legend.LegendForm.LINE); // 设置图例的样式
        legend.setTextSize(12f); // 设置字体大小
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM); // 图列显示在下方
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT); // 图列显示左下方
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL); // 图列水平
        legend.setDrawInside(false); // 图列在图表外
    }

    /**
     * Styles the set as a filled cubic curve, wraps it in a fresh LineData, installs a marker that
     * shows the unit, and replaces the chart's data before redrawing.
     */
    private void initLineDataSet(LineDataSet dataSet, int color, String unit) {
        dataSet.setDrawCircleHole(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 曲线图
        dataSet.setFillColor(getColor(R.color.app_color));
        dataSet.setCircleRadius(3f);// 拐点大小
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1f);
        dataSet.setDrawValues(false); // 设置不显示节点坐标数据
        dataSet.setValueTextSize(9f);
        // This call replaces the fill color set earlier in the method, so the area under the curve
        // uses this color.
        dataSet.setFillColor(getColor(R.color.huanjing_text_time_color));
        Logger.d("设置图形为曲线图模式");
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 设置模式为曲线图
        dataSet.setCubicIntensity(0.2f); // 设置平滑度
        // 填充曲线下方区域
        dataSet.setDrawFilled(true);
        // 图列图标宽度. 同时影响图列的显示范围
        dataSet.setFormLineWidth(1f);
        // 图例图标大小
        dataSet.setFormSize(15.f);
        LineData data = new LineData(dataSet);
        //自定义标识组件
        CustomMarkerView chartMarkerView = new CustomMarkerView(this, R.layout.chart_marker_view,unit);
        viewDataBinding.lineChart.setMarkerView(chartMarkerView);
        viewDataBinding.lineChart.setData(data);
        viewDataBinding.lineChart.invalidate();
    }


    /**
     * Each AnalyzeInfo becomes an Entry with x taken from getNumber (the hour) and y from
     * getAvg_val, both converted with Float.valueOf. An empty or null list adds nothing, so the
     * chart keeps whatever data it had before. The legend label joins the name and unit: for
     * example a name "PM2.5" with unit "μg/m³" gives "PM2.5  (μg/m³)".
     */
    public void showLineChart(List<AnalyzeInfoBean.AnalyzeInfo> analyzeInfos
            , String name, int color,AnalyzeInfoBean analyzeInfoBean) {
        List<Entry> entries = new ArrayList<>();
        entries.clear();
        if (!CommonUtils.isEmpty(analyzeInfos)){
            for (int i = 0; i < analyzeInfos.size(); i++) {
                AnalyzeInfoBean.AnalyzeInfo analyzeInfo = analyzeInfos.get(i);
                // turn your data into Entry objects
                entries.add(new Entry(Float.valueOf(analyzeInfo.getNumber()), Float.valueOf(analyzeInfo.getAvg_val())));
            }
            LineDataSet dataSet = new LineDataSet(entries, name + "  (" + analyzeInfoBean.getUnit() + ")"); // add entries to dataset
            initLineDataSet(dataSet, color, analyzeInfoBean.getUnit());
            // Passing false lets the library adjust the label positions instead of forcing exactly
            // this count.
            xAxis.setLabelCount(mLineSpaceExtra, false);
            leftYAxis.setLabelCount(8);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The cast truncates, so an axis value of 13.0 is labelled "13时".
                    return String.valueOf((int) value) + "时";
                }
            });
        }
    }



    /**
     * 图表设定数据
     *
     */
    private void setLineChart(AnalyzeInfoBean analyzeInfoBean) {
        // getList() is called here before the emptiness check, so the reply must include a list.
        Logger.d("集合长度:%s",analyzeInfoBean.getList().size());
        if (!CommonUtils.isEmpty(analyzeInfoBean.getList())){
            viewDataBinding.lineChart.setVisibility(View.VISIBLE);
            showLineChart(analyzeInfoBean.getList(), numberBean.getName(), getColor(R.color.app_color),analyzeInfoBean);
        }else{
            // Clearing the data makes the chart draw its no-data text instead of the previous
            // day's curve.
            viewDataBinding.lineChart.setData(null);
            viewDataBinding.lineChart.setNoDataText("当前日期暂无数据");
            viewDataBinding.lineChart.invalidate();
        }

    }


    /**
     * Posts the query as form parameters; tag(this) ties the request to this activity so it can be
     * cancelled by tag. It needs a cached token and user info with a default site id.
     */
    private void getAnalyzeData(String monitoringId, String datetime, String type) {
        String token = UserCache.getInstance().getToken();
        String site_id=UserCache.getInstance().getUserLocalData().getUserInfo().getDefault_site_id();
        OkHttpUtils.post()
                .url("https://api.example/api//Location/StatusHistory")
                .tag(this)
                .addParams("token", token)
                .addParams("monitoringId", monitoringId)
                .addParams("datetime", datetime)
                .addParams("type", type)
                .addParams("site_id",site_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        genericException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic argument, so info is parsed as an
                        // AnalyzeInfoBean rather than a generic map.
                        CommonResponse<AnalyzeInfoBean> commonResponse = gson.fromJson(response, new TypeToken<CommonResponse<AnalyzeInfoBean>>() {
                        }.getType());
                        // The code is compared as the string "00"; anything else, including an
                        // empty reply body, leads to the message toast or an exception here.
                        if (commonResponse.getCode().equals("00")) {
                            AnalyzeInfoBean analyzeInfoBean = commonResponse.getInfo();
                            setAnalyzeInfo(analyzeInfoBean);
                        } else {
                            ToastUtils.showShort(commonResponse.getMsg());
                        }
                    }
                });
    }


    /**
     * 展示当日分析数据并刷新图表
     */
    private void setAnalyzeInfo(AnalyzeInfoBean analyzeInfoBean) {
        // Every summary value is shown with the unit appended directly after it, for example avg
        // "25" and unit "℃" give "25℃".
        viewDataBinding.tvAvg.setText(analyzeInfoBean.getAvg() + analyzeInfoBean.getUnit());
        viewDataBinding.tvWeekDay.setText(analyzeInfoBean.getWeek());
        viewDataBinding.tvMinAndMaxValue.setText("当日"+numberBean.getName()+"平均值为"+ analyzeInfoBean.getAvg()+ analyzeInfoBean.getUnit()
                +",最高值为" +analyzeInfoBean.getMax()+ analyzeInfoBean.getUnit()+",\n最低值为"+analyzeInfoBean.getMin()
                + analyzeInfoBean.getUnit());
        // An empty maxHour means no extreme high was recorded, so a placeholder text is shown in
        // place of the limit.
        if (!CommonUtils.isEmpty(analyzeInfoBean.getMaxHour())){
            viewDataBinding.tvMinAndMaxTime.setText("极高值为"+ analyzeInfoBean.getMaxLimit()+analyzeInfoBean.getUnit()+", 出现在"+analyzeInfoBean.getMaxHour());
        }else {
            viewDataBinding.tvMinAndMaxTime.setText("暂无极高值");
        }
        if (!CommonUtils.isEmpty(analyzeInfoBean.getMinHour())){
            viewDataBinding.tvMinTime.setText("极低值为"+ analyzeInfoBean.getMinLimit()+analyzeInfoBean.getUnit()+", 出现在"+analyzeInfoBean.getMinHour());
        }else {
            viewDataBinding.tvMinTime.setText("暂无极低值");
        }
        Logger.e("最大值: %s",analyzeInfoBean.getMax());
        Logger.e("最小值: %s",analyzeInfoBean.getMin());
        Logger.e("Y轴分割间隔: %s", mLineSpaceExtra);
        // Must run before setLineChart, because showLineChart dereferences the axis fields that
        // initChart assigns.
        initChart(viewDataBinding.lineChart);
        setLineChart(analyzeInfoBean);
    }


    /**
     * 初始化字体
     */
    private void initFonts() {
        // On older versions the views keep their default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 加载自定义字体
            Typeface typeface = Typeface.createFromAsset(getAssets(), "font/opposans.ttf");
            // 将自定义字体应用到整个内容布局
            applyFontToAllViews(viewDataBinding.content, typeface);
        }
    }

    /**
     * Walks the view tree depth-first from the given root. Each TextView, including subclasses
     * such as Button, gets the typeface, while ViewGroups are only searched for children.
     */
    private void applyFontToAllViews(View view, Typeface typeface) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                applyFontToAllViews(child, typeface);
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTypeface(typeface);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_test_canlder;
    }
}
