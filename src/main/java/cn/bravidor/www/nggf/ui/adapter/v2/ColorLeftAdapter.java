/*
 * Lists legend rows, each showing a name, a colour swatch, line type and width spinners, and a
 * highlight checkbox. setDatas builds colors from a comma-separated colour string, padded with
 * white up to the name count, and parses the line-setting JSON into per-row maps applied during
 * binding. Each spinner's tag holds the Constants key of its selection, with "0" meaning none.
 * allViews records the holder bound to each row so that getLineSetting can read the widgets back
 * into JSON. setDatas must run before layout, because getItemCount reads colors.length.
 */
package cn.bravidor.www.nggf.ui.adapter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.app.Constants;
import cn.bravidor.www.nggf.manager.ColorPanelView;
import cn.bravidor.www.nggf.model.bean.ColorBean;
import cn.bravidor.www.nggf.util.ColorUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ColorLeftAdapter extends RecyclerView.Adapter<ColorLeftAdapter.ColorHolder> implements View.OnTouchListener, View.OnClickListener {
    private LayoutInflater inflater;
    private static final int TAG_HODLER = R.id.tag_holder;
    private int[] colors;
    private OnItemClickListener onItemClickListener;
    /**
     * Row whose radio button is shown checked; swatch clicks and setChangeColor update it without
     * refreshing.
     */
    private int selectPosition = 0;
    private String selectColor;
    private Context context;
    private List<ColorHolder> allViews;
    private List<String> DtNames;
    HashMap<String, Boolean> states = new HashMap<String, Boolean>();
    /**
     * Maps with keys linestylewidth, linestylelight and linestyletype; entry i applies to row i.
     */
    private List<Map<String, String>> linesetting = new ArrayList<>();
    /**
     * Both lists are replaced by the shared Constants lists on every bind.
     */
    private List<String> linetype = new ArrayList<>();
    private List<String> linewidth = new ArrayList<>();
    private String linestr = "";

    public ColorLeftAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        allViews = new ArrayList<>();
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_color, viewGroup, false);
        ColorHolder colorHolder = new ColorHolder(view);
        return colorHolder;
    }

    @Override
    public void onBindViewHolder(final ColorHolder colorHolder, final int position) {

        final int i = position + 1;
        // Spinners are rebuilt and their tags reset to "0" on every bind, so a recycled holder
        // drops the previous row's choice before the saved settings are applied.
        initline_type(colorHolder.linetype);
        initline_width(colorHolder.linewidth);
        colorHolder.linewidth.setTag("0");
        colorHolder.linetype.setTag("0");
        if (position == selectPosition) {
            colorHolder.checkbox_color.setChecked(true);
        } else {
            colorHolder.checkbox_color.setChecked(false);
        }
        colorHolder.lineheight.setChecked(false);
        // allViews keeps, at each row's index, the holder bound to it now (null for a row not
        // bound now). getLineSetting reads that row's widgets from it.
        int oldRow = allViews.indexOf(colorHolder);
        if (oldRow >= 0) allViews.set(oldRow, null);
        // Only rows that have a name are recorded in allViews and get saved settings.
        if (DtNames != null && DtNames.size() > position) {
            while (allViews.size() < position) allViews.add(null);
            if (allViews.size() <= position) {
                allViews.add(colorHolder);
            } else {
                allViews.set(position, colorHolder);
            }
            String s = DtNames.get(position);
            colorHolder.checkbox_color.setText(s);
            if (linesetting != null && linesetting.size() > position) {
                HashMap<String, String> hashMap = (HashMap<String, String>) linesetting.get(position);
                if (hashMap.get("linestylewidth") != null && !hashMap.get("linestylewidth").equals("")) {
                    colorHolder.linewidth.setTag(hashMap.get("linestylewidth"));
                    // The stored key maps to its display text through Constants.LineStyleWidth,
                    // and that text's index in the spinner list becomes the selection.
                    colorHolder.linewidth.setSelection(linewidth.indexOf(Constants.LineStyleWidth.get(hashMap.get("linestylewidth"))));
                }
                if (hashMap.get("linestyletype") != null && !hashMap.get("linestyletype").equals("")) {
                    colorHolder.linetype.setTag(hashMap.get("linestyletype"));
                    colorHolder.linetype.setSelection(linetype.indexOf(Constants.LineStyleType.get(hashMap.get("linestyletype"))));
                }
                // Only "1" ticks the highlight box; the box was cleared above for every other
                // value.
                if (hashMap.get("linestylelight") != null && hashMap.get("linestylelight").equals("1")) {
                    colorHolder.lineheight.setChecked(true);
                }
            }
        } else {
            colorHolder.checkbox_color.setText("图列" + i);
        }

        colorHolder.cpv_color_panel.setColor(colors[position]);
        colorHolder.cpv_color_panel.setColor(colors[position]);

        colorHolder.ll_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set, and it runs before selectPosition changes.
                onItemClickListener.OnItemClickListener(position);
                selectPosition = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        // colors stays null until setDatas, so this throws if the list is laid out before then.
        return colors.length;
    }

    /**
     * DtNames must be non-null, because its size is read below.
     */
    public void setDatas(ColorBean datas, List<String> DtNames, String linesetting) {
        this.DtNames = DtNames;

        String colors = datas.getCustomColor();
        String[] split = colors.split(",");
        if (split != null && colors != "") {
            // The colour count is the larger of the name count and the colour count. Example:
            // "#ff0000,#00ff00" with three names gives three colours, the third white.
            int len = 0;
            if (DtNames.size() > split.length) {
                len = DtNames.size();
            } else {
                len = split.length;
            }
            this.colors = new int[len];
            for (int i = 0; i < len; i++) {
                if (split.length > i)
                    this.colors[i] = ColorUtil.RGB(split[i]);
                else
                    this.colors[i] = ColorUtil.RGB("#ffffff");
            }
        }

        // Settings from an earlier dataset are discarded before the new string is parsed.
        this.linesetting = new ArrayList<>();
        setLinesetting1(linesetting);
    }

    /**
     * Each array element must be an object whose three values are strings, or the String casts
     * throw. Entry i replaces an existing entry i or is appended, so earlier entries beyond the
     * new array's length remain.
     */
    public void setLinesetting(String linesetting) {
        if (!(linesetting == null || linesetting.equals("") || linesetting.equals("[]"))) {

            JSONArray jsonArr = JSON.parseArray(linesetting);

            for (int i = 0; i < jsonArr.size(); i++) {
                JSONObject obj = (JSONObject) jsonArr.get(i);

                HashMap<String, String> map1 = new HashMap<>();
                map1.put("linestylewidth", (String) obj.get("linestylewidth"));
                map1.put("linestylelight", (String) obj.get("linestylelight"));
                map1.put("linestyletype", (String) obj.get("linestyletype"));
                if (this.linesetting.size() > 0 && this.linesetting.size() > i)
                    this.linesetting.set(i, map1);
                else
                    this.linesetting.add(map1);
            }
        }
    }

    /**
     * Null, "" or "[]" clear every setting. The view refreshes in both cases.
     */
    public void setLinesetting1(String linesetting) {
        if (!(linesetting == null || linesetting.equals("") || linesetting.equals("[]"))) {
            setLinesetting(linesetting);
        } else {
            this.linesetting = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a JSON array with one object per name: linestylewidth, linestylelight ("1"/"0"),
     * linestyletype and DateStr (an empty object for a row not bound now). Returns "1" when no
     * row has been bound.
     */
    public String getLineSetting() throws UnsupportedEncodingException, JSONException {
        String linesetting = "";
        org.json.JSONArray jArr = new org.json.JSONArray();
        org.json.JSONObject obj1;
        if (allViews != null && allViews.size() > 0) {
            for (int i = 0; i < DtNames.size(); i++) {
                obj1 = new org.json.JSONObject();

                // A row past the end of allViews, or whose holder has been rebound elsewhere,
                // yields an empty object.
                ColorHolder colorHolder = i < allViews.size() ? allViews.get(i) : null;
                if (colorHolder == null || colorHolder.linewidth == null || obj1 == null || colorHolder.lineheight == null || colorHolder.linetype == null) {
                    Log.d("tag", "崩L溃了");
                } else {
                    obj1.put("linestylewidth", (colorHolder.linewidth.getTag().equals("0") ? "" : colorHolder.linewidth.getTag()));
                    obj1.put("linestylelight", colorHolder.lineheight.isChecked() ? "1" : "0");
                    obj1.put("linestyletype", (colorHolder.linetype.getTag().equals("0") ? "" : colorHolder.linetype.getTag()));
                    obj1.put("DateStr", DtNames.get(i));
                }
                jArr.put(obj1);
            }
            linesetting = jArr.toString();
        } else {
            linesetting = "1";
        }
        return linesetting;
    }

    /**
     * Returns the list's toString form, not JSON.
     */
    public String getline() {

        return linesetting.toString();
    }

    /**
     * The colour is normalised through its hex form. The view is not refreshed, and position must
     * lie within colors.
     */
    public void setChangeColor(int position, int color) {
        this.selectPosition = position;
        this.colors[position] = ColorUtil.RGB(ColorUtil.toHexEncoding(color));
    }

    class ColorHolder extends RecyclerView.ViewHolder {
        private RadioButton checkbox_color;
        private ColorPanelView cpv_color_panel;
        private LinearLayout ll_color;
        private Spinner linetype, linewidth;
        private CheckBox lineheight;

        public ColorHolder(View itemView) {
            super(itemView);
            checkbox_color = (RadioButton) itemView.findViewById(R.id.checkbox_color);
            cpv_color_panel = (ColorPanelView) itemView.findViewById(R.id.cpv_color_panel);
            ll_color = (LinearLayout) itemView.findViewById(R.id.ll_color);
            linetype = (Spinner) itemView.findViewById(R.id.sp_line);
            linewidth = (Spinner) itemView.findViewById(R.id.sp_width);
            lineheight = (CheckBox) itemView.findViewById(R.id.btn_gl);
        }

    }


    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns false, so touches are never consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * An empty list gets the placeholder "暂无" added to that same list, and the spinner is
     * disabled. A null list leaves the spinner untouched.
     */
    private void _initSp(Spinner sp, List<String> datas) {
        if (datas != null) {
            if (datas.size() == 0) {
                datas.add("暂无");
                sp.setEnabled(false);
            } else {
                sp.setEnabled(true);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(App.getAppComponent().getContext(), R.layout.item_spinner, datas);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            sp.setAdapter(adapter);

        }
    }

    private void initline_type(final Spinner LineType) {
        linetype = Constants.LineStyleTypeList;
        _initSp(LineType, linetype);
        // Maps the chosen text back to its Constants key by reverse lookup; the last matching key
        // wins, and no match stores "". getLineSetting reads that tag.
        LineType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String value = linetype.get(position);
                Object key = "";
                for (Object k : Constants.LineStyleType.keySet()) {
                    if (Constants.LineStyleType.get(k).equals(value)) {
                        key = k;
                    }
                }

                LineType.setTag(key);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initline_width(final Spinner LineWidth) {
        linewidth = Constants.LineStyleWidthList;
        _initSp(LineWidth, linewidth);
        // Same reverse lookup as for line type, using the Constants.LineStyleWidth map; the
        // resulting key is stored as this spinner's tag.
        LineWidth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String value = linewidth.get(position);
                Object key = "";
                for (Object k : Constants.LineStyleWidth.keySet()) {
                    if (Constants.LineStyleWidth.get(k).equals(value)) {
                        key = k;
                    }
                }

                LineWidth.setTag(key);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
    }

}
