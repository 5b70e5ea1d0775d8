/*
 * Runs the main screen of a quotation tool, which keeps a list of material rows with name, model,
 * quantity, unit price, unit, remark and a computed line total, and shows them in one list under a
 * grand total. On start it copies a default CSV from assets into the cache directory when none
 * exists, then loads the rows on a background thread. That thread also decodes a JSON catalog of
 * device categories from assets and puts a custom group read from b_common.json in front of it.
 * Buttons open dialogs to add or edit a row from the catalog, build a full list from a chosen
 * spec, move, delete and sort rows, import CSV or XLS files, and export the list. Most dialog
 * behaviour is handed to listener classes that receive this activity and read or write its public
 * fields. The dialogOpen flag makes onClick ignore buttons while it is set, and moves, deletions
 * and list rebuilds are followed by saveCacheAsync, which writes a snapshot on the single
 * saveExecutor thread.
 */
package com.mireren.offertools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DigitalClock;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;

import app.util.ResourceUtils;
import app.manual.HelpCatalog;
import app.manual.ManualPopup;
import app.offer.ui.AmountTextWatcher;
import app.offer.ui.BuyCompanyFocusListener;
import app.offer.ui.BuyContactFocusListener;
import app.offer.ui.BuyerTellFocusListener;
import app.offer.ui.ChildClickListener;
import app.offer.ui.ClearAllLongClickListener;
import app.offer.ui.CloseDialogListener;
import app.offer.ui.CollapseAllClickListener;
import app.offer.ui.CollapseAllListener;
import app.offer.ui.ConfirmClearListener;
import app.offer.ui.ConsTellFocusListener;
import app.offer.ui.ConstruCompanyFocusListener;
import app.offer.ui.ConstruerFocusListener;
import app.offer.ui.DeleteFileListener;
import app.offer.ui.CategoryActionHolder;
import app.offer.ui.DeviceChildClickListener;
import app.offer.ui.DismissButtonListener;
import app.offer.ui.AddDialogCloseListener;
import app.offer.ui.DropdownItemClickListener;
import app.offer.ui.ListContext;
import app.offer.ui.ExpandableHeaderScrollListener;
import app.offer.ui.ExportClickListener;
import app.offer.ui.FileItemClickListener;
import app.offer.ui.FileOpenClickListener;
import app.offer.ui.FlowLayoutListener;
import app.offer.ui.GroupClickListener;
import app.offer.ui.BrandGroupClickListener;
import app.offer.ui.GroupCollapseListener;
import app.offer.ui.GroupCollapseScrollListener;
import app.offer.ui.GroupExpandListener;
import app.offer.ui.BrandGroupExpandListener;
import app.offer.ui.HideDialogListener;
import app.offer.ui.HideKeyboardClickListener;
import app.offer.ui.HundredsPickerListener;
import app.offer.ui.HundredsUnitsListener;
import app.offer.ui.IgnoreCheckListener;
import app.offer.ui.ImportFilesListener;
import app.offer.ui.ItemToggleClickListener;
import app.offer.ui.ListHeaderScrollListener;
import app.offer.ui.LoadFilesThread;
import app.offer.ui.LoadMaterialsListener;
import app.offer.ui.ModeRadioListener;
import app.offer.ui.ModelActionHolder;
import app.offer.ui.NameListFocusListener;
import app.offer.ui.NoOpClickListener;
import app.offer.ui.NumberInputWatcher;
import app.offer.ui.OpenSettingsDialogListener;
import app.offer.ui.ActivityBoundListener;
import app.offer.ui.PairedPickerListener;
import app.offer.ui.ProjectNameFocusListener;
import app.offer.ui.RemarkItemClickListener;
import app.offer.ui.RemarkItemLongClickListener;
import app.offer.ui.RemarkRemoveListener;
import app.offer.ui.SaveInfoDismissListener;
import app.offer.ui.SaveMaterialListener;
import app.offer.ui.SettingsLaunchClickListener;
import app.offer.ui.OpenVideoToolsListener;
import app.offer.ui.DismissDialogListener;
import app.offer.ui.DismissResetListener;
import app.offer.ui.SwappedPickerListener;
import app.offer.ui.UnitsPickerListener;
import app.offer.ui.TitleFocusListener;
import app.offer.ui.TouchHideKeyboardListener;
import app.offer.ui.UnitItemClickListener;
import app.offer.ui.UnitItemLongClickListener;
import app.offer.ui.UnitRemoveListener;
import app.ui.adapter.BrandListAdapter;
import app.ui.adapter.DeletableListAdapter;
import app.ui.adapter.DeviceExpandableAdapter;
import app.ui.adapter.FileListAdapter;
import app.ui.adapter.MaterialAdapter;
import app.ui.adapter.SimpleListAdapter;
import app.excel.AppUtils;
import app.excel.ExcelUtil;
import app.excel.PreferenceListStore;
import app.headview.SystemUtils;

import com.hello.jnitest.Myclass;
import com.mireren.commtools.HeadView;
import com.mireren.commtools.HeapActivity;
import com.mireren.offertools.demin.Brand;
import com.mireren.offertools.demin.DeviceChild;
import com.mireren.offertools.demin.DevicesInfo;
import com.mireren.offertools.demin.FileInfor;
import com.mireren.offertools.demin.JSInfo;
import com.mireren.offertools.demin.MaterialInfo;
import com.mireren.offertools.demin.ReadInfo;
import com.mireren.offertools.global.MApplication;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves as the click listener for the eight right-side buttons; the sort headers, dialogs and
 * list use separate listener objects.
 */
public class MainActivity extends HeapActivity implements View.OnClickListener{
	private static final String TAG = "lclc MainActivity";
	/**
	 * Both defaults are replaced at runtime: onCreate rebuilds cacheDir from the package name, and
	 * initDocsDir sets docsDir from the storage option each time it runs.
	 */
	public static String cacheDir = "/data/data/com.mireren.offertools/cache", docsDir = "sdcard/DOCS/";
	// The cache and custom group files are written on this one thread, in call order.
	public static final ExecutorService saveExecutor = Executors.newSingleThreadExecutor();
	public List<FileInfor> fileInfos;
	/**
	 * Rebuilt each time the add/edit dialog opens, over the live category list in jsInfo.
	 */
	public DeviceExpandableAdapter categoryAdapter;
	/**
	 * Assigned each time the export dialog opens; the focus listeners for these fields read them
	 * through this activity.
	 */
	public EditText buyCompanyEdit, buyContactEdit, buyerTellEdit, 
	constructionCompanyEdit, constructerEdit, consTellEdit;
	/**
	 * Replaced on every call to showPopupList, so they always refer to the most recently shown
	 * history dropdown.
	 */
	public SimpleListAdapter popupAdapter;
	public ListView popupList;
	/**
	 * Filled by the background thread in onCreate; it stays null until that thread reaches the
	 * Gson step, while dialogOpen is still true and blocks buttons.
	 */
	public JSInfo jsInfo;
	public BrandListAdapter brandAdapter;
	/**
	 * Holds the 18 numbered spec chips of the spec dialog; SpecClickListener walks its children to
	 * find the clicked index.
	 */
	public LinearLayout specLayout;
	/**
	 * The spec dialog's confirm button; updateConfirmState enables it only once both a device and
	 * a spec are chosen.
	 */
	public Button confirmButton;
	/**
	 * Filled with five capacity labels when the spec dialog opens.
	 */
	public String[] tonnageNames;
	/**
	 * Localized labels for the four option tiles in the spec dialog, read again by the listeners
	 * that handle those tiles.
	 */
	public String[] optionNames;
	public int selectedOption;
	public Button deleteButton, editButton;
	/**
	 * Always 0 or 1 after initDocsDir: 1 selects an external card path, and 0 or any unreadable
	 * value selects internal storage.
	 */
	public int sdcardOption;
	/**
	 * The name field of the add/edit dialog; the dialog's touch handler checks its focus and text
	 * to decide whether a tap only hides the keyboard.
	 */
	public EditText focusedEdit;
	public ListView materialList;
	public MaterialAdapter materialAdapter;
	/**
	 * Raw display pixels taken in onCreate; several layouts switch on exact values such as 800 and
	 * 480 wide, so a different resolution falls through to the default branch.
	 */
	public int screenHeight, screenWidth;
	/**
	 * Shared formatter for prices, line totals and the grand total; onCreate configures it before
	 * any row is added.
	 */
	public NumberFormat numberFormat;
	/**
	 * Shows the formatted grand total; saveFile copies its text into the export header as "total".
	 */
	public TextView totalView;
	/**
	 * Sort headers for price, quantity and total; each one's tag stores its toggle state for
	 * toggleSortArrow.
	 */
	public TextView sortPriceView, sortNumView, sortTotalView;
	public List<FileInfor> fileList;
	/**
	 * Reused for the cache file, CSV imports and exports; Excel imports create their own
	 * ExcelUtil.
	 */
	public ExcelUtil csvHelper;
	public View headBar;
	public HeadView headView;
	public ImageButton iBackBtn;
	public DigitalClock clock;
	/**
	 * The backing row list, replaced as a whole by the background load and cleared by
	 * rebuildMaterialList; the adapter receives it again through setItems after each change.
	 */
	public List<MaterialInfo> materials = new ArrayList<MaterialInfo>();
	/**
	 * -1 means no optional item is chosen; rebuildMaterialList adds the optional row only when
	 * this is 0 or more.
	 */
	public int selectedChildIndex = -1;
	/**
	 * Zero-based child index of the chosen chip in specLayout, so spec number = index + 1; -1
	 * means none chosen.
	 */
	public int selectedSpecIndex = -1;
	/**
	 * Set to 1 by updateConfirmState on every spec click.
	 */
	public int confirm_state = -1;
	public int maxColumns;
	/**
	 * Seed unit lists used when no "units" list is stored yet; isChinese picks which one.
	 */
	public String[] unitsZh = {"个", "件", "米", "台", "箱", "pcs", "根", "卷/捆"};
	public String[] unitsEn = {"pcs", "bale", "meter", "foot", "inch", "roll"};
	/**
	 * Seed for the remark list when none is stored; it is empty, so a first-run remark list starts
	 * empty.
	 */
	public String[] defaultRemarks = {};
	public boolean firstLaunch = true;
	/**
	 * Child index inside the first non-custom category that rebuildMaterialList uses for the main
	 * device row; -1 means none chosen.
	 */
	public int selectedDeviceIndex = -1;
	/**
	 * While true, onClick ignores every button. It is set before dialogs and during the startup
	 * load, and is cleared by DialogDismissListener or when the load finishes.
	 */
	public boolean dialogOpen = false;
	/**
	 * Gates the "don't ask again" checkbox in showConfirmDialog together with a non-null check
	 * listener.
	 */
	public boolean showBoxOption = true;
	public boolean noAskChecked = false;
	/**
	 * Loaded from PreferenceListStore or seeded from the defaults each time the add/edit dialog
	 * opens.
	 */
	public ArrayList<String> unitNames = new ArrayList<String>(), remarkNames = new ArrayList<String>();
	/**
	 * Decides which asset files are read (cache.csv or cache_en.csv, all.json or all_en.json), the
	 * custom group's name, default units and the fixed monitor row text.
	 */
	public boolean isChinese = false;// 是否中文模式

	/**
	 * Enables the button only when both indexes are set: device 2 with spec -1 leaves it disabled,
	 * and device 2 with spec 5 enables it.
	 */
	public static void updateConfirmState(MainActivity activity, Button button) {
		activity.confirm_state = 1;
		button.setEnabled(activity.selectedDeviceIndex != -1 && activity.selectedSpecIndex != -1);
	}

	/**
	 * Throws as soon as a null activity is passed, instead of failing later on a field access.
	 */
	public static void checkNotNull(MainActivity activity) {
		if (activity == null) {
			throw new NullPointerException();
		}
	}

	/**
	 * Sets up formatting, storage paths and the main buttons on the UI thread, then starts a
	 * thread that loads the cached rows and the device catalog. The UI is usable right away, but
	 * dialogOpen blocks buttons until the catalog is merged.
	 */
	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		Log.i(TAG, "onCreate now : " + Locale.getDefault().getLanguage());
		Log.i(TAG, "onCreate 系统语言区域 : " + Locale.getDefault().getCountry());
		// Only the language code is checked, so every Chinese locale turns on Chinese mode
		// whatever the country.
		if (Locale.getDefault().getLanguage().equals("zh")) {
			isChinese = true;
		}
		Display display = getWindowManager().getDefaultDisplay();
		// Kept as raw pixels; later layout code compares these to exact values.
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		
		// A failure here finishes the activity, but onCreate still continues to the end of its
		// setup.
		try {
			initTitle();
		} catch (Exception e1) {
			e1.printStackTrace();
			Log.e(TAG, "onCreate initTitle error ");
			finish();
		}
		Log.i(TAG, "onCreate  : " + Build.BRAND);
		// Forces landscape whenever the manifest or caller asked for anything else.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// Rebuilt from the package name so the cache path matches this installation's private
		// directory.
		cacheDir = "/data/data/" + this.getPackageName() + "/cache";
		Log.i(TAG, "onCreate : " + String.format("width: %d, height: %d", screenWidth, screenHeight));
		// 格式化对象
		// Locale.US keeps "." as the decimal point in every locale, as the cache, the CSV files
		// and the parsing of prices and totals expect.
		numberFormat = NumberFormat.getInstance(Locale.US);
		// 不使用千位分隔
		numberFormat.setGroupingUsed(false);
		// 设置数字保留两位
		numberFormat.setMaximumFractionDigits(2);
		// With a maximum and minimum of two fraction digits every formatted value has exactly two
		// decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
		numberFormat.setMinimumFractionDigits(2);
		
		// Created before any listener or the background thread uses it for reading or writing
		// files.
		csvHelper = new ExcelUtil();
		
		// 检测下sdcard目录的设置
		initDocsDir();

		// 右侧按钮
		Button newButton = findViewById(R.id.btn_new);
		// Kept as a field because the F12 key in onKeyUp triggers its click.
		editButton = findViewById(R.id.btn_edit);
		deleteButton = findViewById(R.id.btn_delete);
		Button moveUpButton = findViewById(R.id.btn_up);
		Button moveDownButton = findViewById(R.id.btn_down);
		Button exportButton = findViewById(R.id.btn_export);
		Button importButton = findViewById(R.id.btn_import);
		Button configButton = findViewById(R.id.btn_spec);
		TextView totalTipView = findViewById(R.id.tv_total_label);
		
		// All eight buttons share onClick, which switches on the view id.
		newButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		moveUpButton.setOnClickListener(this);
		moveDownButton.setOnClickListener(this);
		exportButton.setOnClickListener(this);
		importButton.setOnClickListener(this);
		configButton.setOnClickListener(this);

		// 排序按键
		sortPriceView = findViewById(R.id.tv_sort_price);
		// The three sort headers each get their own PageClickListener, which resets all three
		// arrows before toggling the clicked one.
		sortNumView = findViewById(R.id.tv_sort_num);
		sortTotalView = findViewById(R.id.tv_sort_total);
		// 添加点击事件
		sortPriceView.setOnClickListener(new PageClickListener());
		sortNumView.setOnClickListener(new PageClickListener());
		sortTotalView.setOnClickListener(new PageClickListener());
		
		totalView = findViewById(R.id.tv_total);
		materialList = findViewById(R.id.lv_materials);
		
		// A long press on delete has its own handler, separate from the single-row delete in
		// onClick.
		deleteButton.setOnLongClickListener(new ClearAllLongClickListener(this));
		
		// Runs on the still-empty list, so the total shows "0.00" until the cached rows arrive.
		updateTotal();
		// The adapter starts with the empty list; the background thread later hands it the loaded
		// rows through setItems.
		materialAdapter = new MaterialAdapter(materials, screenHeight);
		materialList.setAdapter(materialAdapter);
		materialList.setOnItemClickListener(new ItemToggleClickListener(this));
		// Disk and asset reads run off the UI thread; results reach the UI only through
		// runOnUiThread or through jsInfo once dialogOpen is cleared.
		new Thread() {
			public void run() {
				// Blocks every button until the catalog below is ready, since the add, edit and
				// spec flows read jsInfo.
				dialogOpen = true;
				// The asset is chosen by language, but it is always copied to cache.csv and only
				// when that file is missing, so the language at first run decides the seed rows.
				String csv = isChinese ? "cache.csv" : "cache_en.csv";
				// 检查缓存文件是否存在，不存在则从assets复制
				File cacheFile = new File(cacheDir + "/cache.csv");
				// An existing cache file is never overwritten here; it holds the rows saved by
				// saveCacheAsync.
				if (!cacheFile.exists()) {
					Context context = MainActivity.this;
					String fileUri = cacheDir + "//" + "cache.csv";
					File dirFile = new File(cacheDir);
					if (!dirFile.exists()) {//如果文件夹不存在  
						dirFile.mkdir();//创建文件夹
					}
					try {
						// Copies in 7 KB chunks until read reports no more bytes.
						if (!(new File(fileUri)).exists()) {
							InputStream myInput = context.getResources().getAssets().open(csv);
							FileOutputStream myOutput = new FileOutputStream(fileUri);
							byte[] buffer = new byte[7 * 1024];
							int length = myInput.read(buffer);
							while (length > 0) {
								myOutput.write(buffer, 0, length);
								length = myInput.read(buffer);
							}
							myOutput.close();
							myInput.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				try {
					// Replaces the list object off the UI thread; the adapter receives the new
					// list only in the Runnable below.
					materials = csvHelper.readMaterials(new File(cacheDir + "/cache.csv"), "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
					// An unreadable cache gives an empty list rather than aborting the catalog
					// load that follows.
					materials = new ArrayList<MaterialInfo>(); // 初始化一个空列表
				}
				// Adapter updates and the total must run on the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						materialAdapter.setItems(materials);
						updateTotal();
					}
				});
				
				// 获取json文件
				String all = isChinese ? "all.json" : "all_en.json";
				// The catalog asset is also chosen by language; the custom group is merged into it
				// below.
				Gson gson = new Gson();
				String jsonData;
				InputStream json = null;
				ByteArrayOutputStream baos = null;
				try {
					json = MApplication.appContext.getAssets().open(all);
					baos = new ByteArrayOutputStream();
					byte[] bytes = new byte[1024];
					int len = 0;
					while((len=json.read(bytes,0,1024))!=-1){
						baos.write(bytes,0,len);
					}
					// The whole asset is gathered into bytes first and decoded as UTF-8 once, so a
					// multi-byte character is never split between two reads.
					String text = new String(baos.toByteArray(), "UTF-8");
					// 逐字符还原assets中的内容
					StringBuilder sbText=new StringBuilder();
					// Reverses a per-character shift: the character at index i is lowered by i mod
					// 6, so indexes 0, 6, 12 stay as they are and index 5 is lowered by 5.
					long strLen = text.length();
					for (int i = 0; i < strLen; i++) {
						sbText.append((char)(text.charAt(i) - i % 6));
					}
					jsonData = sbText.toString();
				} catch (IOException e) {  
			        e.printStackTrace();  
			        jsonData = null;
			    } finally {  
			        try {  
			            if (json != null) {  
			            	json.close();  
			            }
			            if (baos != null) {  
			            	baos.close();  
			            }
			        } catch (IOException e) {  
			            e.printStackTrace();
			        }  
			    }
				jsInfo = gson.fromJson(jsonData, JSInfo.class);
				
				// 合并自定义设备
				File rootPath = new File(cacheDir + "/b_common.json");
				// This file is written by saveCommonJson with whatever group sat at index 0.
				if (rootPath.exists()) {
					String devJson = FileIOUtils.readFile2String(rootPath, null);
					DevicesInfo common = gson.fromJson(devJson, DevicesInfo.class);
					if (common != null) {
						// A group with no model list is given an empty list, a localized name for
						// its first brand and category id 7; id 7 marks the custom group
						// throughout this class.
						if (common.getBrands().get(0).getModels() == null) {
							ArrayList<String> models = new ArrayList<String>();
							common.getBrands().get(0).setModels(models);
							if (isChinese) {
								common.getBrands().get(0).setName("自定义");
							} else {
								common.getBrands().get(0).setName("user defined");
							}
							common.setCategoryId(7);
						}
						// The custom group is merged only when it has models or children. Its
						// brands then go to the front of every category's brand list, unless that
						// list already contains them all, and the group itself becomes category 0,
						// which is why later code checks category 0 for id 7.
						if (common.getBrands().get(0).getModels().size() > 0 || common.getChilds().size() > 0) {
							for (int i = 0; i < jsInfo.getCategorys().size(); i++) {
								ArrayList<Brand> devBrand = jsInfo.getCategorys().get(i).getBrands();
								if (devBrand == null) {
									devBrand = new ArrayList<Brand>();
									jsInfo.getCategorys().get(i).setBrands(devBrand);
								}
								if (!devBrand.containsAll(common.getBrands())) {
									devBrand.addAll(0, common.getBrands());
								}
							}
							jsInfo.getCategorys().add(0, common);
						}
					}
				}
				// Buttons respond again only once both the rows and the merged catalog are in
				// place.
				dialogOpen = false;
			};
		}.start();
	}

	/**
	 * Checks the native init result and the device brand, sizes the title bar by screen height and
	 * builds the HeadView with help, back and clock actions. finish() does not return early, so
	 * the rest of the setup still runs after a failed check.
	 */
	public final void initTitle() {
		int ret = Myclass.init();
		Log.i(TAG, "onCreate myclass : " + ret);
		// The activity finishes unless Build.BRAND contains a fixed marker and the native init
		// returns zero or more.
		if (!(Build.BRAND.contains("Wlt") && ret >= 0)) {
			Log.e(TAG, "onCreate: init error " + ret);
			finish();
		}		
		//最上面的返回、左侧标题栏
		headBar = this.findViewById(R.id.rl_title_bar);
		// Exact heights choose the bar size: 320 and 480 give 25dp, 540 gives 27dp, 640 and 800
		// give 30dp, 2328 gives 72 raw pixels, and any other height, such as 1080, gives 40dp.
		int imgSize = ResourceUtils.dp2px(30);
		switch (screenHeight) {
		case 320:
			imgSize = ResourceUtils.dp2px(25);
			break;
		case 480:
			imgSize = ResourceUtils.dp2px(25);
			break;
		case 540:
			imgSize = ResourceUtils.dp2px(27);
			break;
		case 640:
			imgSize = ResourceUtils.dp2px(30);
			break;
		case 800:
			imgSize = ResourceUtils.dp2px(30);
			break;
		case 2328:
			imgSize = 72;
        	break;
		default:
			imgSize = ResourceUtils.dp2px(40);
			break;
		}
		// The bar's existing LayoutParams object is changed in place rather than replaced.
		ViewGroup.LayoutParams linearParam = headBar.getLayoutParams();
        linearParam.height = imgSize;
		// 标题栏
		headView = new HeadView(this, headBar, new HeadView.Callback() {

			// Opens the help manual for this package, creating the shared ManualPopup on first
			// use.
			@Override
			public void onHelpClick() {
				if (ManualPopup.instance == null) {
					ManualPopup.instance = new ManualPopup();
				}
				ManualPopup popup = ManualPopup.instance;
				Context context = MainActivity.this;
				// When Build.USER equals one fixed value, the help button does nothing.
				if (!Build.USER.equals("intelbras")) {
					if (context != null) {
						popup.packageName = context.getPackageName();
					}
					// For one fixed package name the index is forced to 15. Otherwise the last
					// matching entry in HelpCatalog.packageNames sets it. An index of -1 opens
					// nothing.
					for (int i = 0; i < HelpCatalog.packageNames.length; i++) {
						if (popup.packageName.equals("com.mireren.network")) {
							popup.appIndex = 15;
						} else if (popup.packageName.equals(HelpCatalog.packageNames[i])) {
							popup.appIndex = i;
						}
					}
					int appIndex = popup.appIndex;
					if (appIndex != -1) {
						popup.openManual(context, appIndex);
					}
				}
			}
		});
		// Any value of the system property is appended to the app name; the empty default leaves
		// the title unchanged.
		String title = headView.context.getResources().getString(R.string.app_name);
		headView.titleImage.setImageResource(R.drawable.logo_offers);
		headView.titleText.setText(title + SystemUtils.getInstance().getSystemProperty("persist.sys.wlt.test", ""));
		iBackBtn = headView.exitButton;
		clock = headView.clock;
		// Back closes the screen with the same exit animation used by onKeyDown and onDestroy.
		iBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.this.finish();
				overridePendingTransition(0, R.anim.close_exit);
			}
		});
		// 点击时钟等同于点击返回键
		clock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends a synthetic down and then up event 5 pixels inside the back button's left
				// and top, so the back button's click listener runs as if it were tapped.
				MotionEvent m = MotionEvent.obtain(SystemClock.uptimeMillis(), 
	        			  	SystemClock.uptimeMillis(), 
	        			  	MotionEvent.ACTION_DOWN, 
	        			  	iBackBtn.getLeft() + 5, 
	        			  	iBackBtn.getTop() + 5, 0);
				iBackBtn.dispatchTouchEvent(m);
				m = MotionEvent.obtain(SystemClock.uptimeMillis(), 
        			  	SystemClock.uptimeMillis(), 
        			  	MotionEvent.ACTION_UP, 
        			  	iBackBtn.getLeft() + 5, 
        			  	iBackBtn.getTop() + 5, 0);
				iBackBtn.dispatchTouchEvent(m);
			}
		});
		// On devices where isHuaweiDevice is true the whole title bar is hidden; the dialog size
		// branches elsewhere cover the same devices.
		if (isHuaweiDevice()) {
			headBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the storage option from a content provider's reported type for a fixed URI and sets
	 * docsDir from it. Any value other than 0 or 1, a null type or a parse failure falls back to
	 * 0, which selects internal storage.
	 */
	public final void initDocsDir() {
		// Also makes sure the shared ManualPopup exists, since this runs early in onCreate and
		// again before import and export.
		if (ManualPopup.instance == null) {
			ManualPopup.instance = new ManualPopup();
		}
		ContentResolver contentResolver = getContentResolver();
		int option = 0;
		try {
			int ret = Integer.parseInt(contentResolver.getType(Uri.parse("content://com.czm.system.config.ip/SDCARD_OPTION")));
			if (ret == 0 || ret == 1) {
				option = ret;
			}
		} catch (Exception e) {
		}
		sdcardOption = option;
		if (sdcardOption == 1) {
			// Option 1 picks an external card mount point: one path for brands containing a fixed
			// marker, another for all other brands.
			if (Build.BRAND.contains("Wlt-A")) {
				docsDir = "/mnt/extsd/DOCS/";
			} else {
				docsDir = "/mnt/external_sd/DOCS/";
			}
		} else {
			docsDir = "/sdcard/DOCS/";
		}
	}

	/**
	 * Every case returns immediately while dialogOpen is set, so a second dialog cannot open over
	 * the first.
	 */
	@Override
	public void onClick(View view) {
		if (dialogOpen) {
			return;
		}
		switch (view.getId()) {
		// 下移
		case R.id.btn_down: {
			// Swaps the selected row with the one below and moves the selection with it; e.g. with
			// 5 rows and row 2 selected, rows 2 and 3 swap and row 3 becomes selected. The last
			// row or no selection does nothing, and the total is unchanged, so only the cache is
			// saved.
			int current = materialAdapter.selectedPosition;
			if (current > -1 && current < materials.size() - 1) {
				int next = current + 1;
				MaterialInfo nextInfo = materials.get(next);
				MaterialInfo currentInfo = materials.get(current);
				materials.set(next, currentInfo);
				materials.set(current, nextInfo);
				materialAdapter.setItems(materials);
				materialAdapter.selectedPosition = next;
				materialAdapter.notifyDataSetChanged();
				saveCacheAsync();
			}
			return;
		}
		// 编辑
		case R.id.btn_edit: {
			// Editing needs at least one row and a selected row; the logging below runs on every
			// click that gets past the empty check.
			if (materials.size() == 0) {
				return;
			}
			if (materialAdapter.selectedPosition > -1) {
				dialogOpen = true;
				showAddDialog(false);
			}
			Log.i(TAG, "onClick 读取的信息 : "
					+ FileIOUtils.readFile2String(FileUtils.getFileByPath("/proc/sys/net/ipv4/ip_forward"), null));
			return;
		}
		// 导入
		case R.id.btn_import: {
			// Makes sure the docs directory exists, then builds the import dialog, whose file list
			// is filled by LoadFilesThread and acted on by the open, load, delete and scan
			// listeners.
			dialogOpen = true;
			initDocsDir();
			File docs = new File(docsDir);
			if (!docs.exists() || !docs.isDirectory()) {
				docs.mkdirs();
			}
			AlertDialog dialog = new AlertDialog.Builder(this, R.style.DialogTheme).create();
			View dialogView = View.inflate(this, R.layout.dialog_import, null);
			Button openButton = dialogView.findViewById(R.id.btn_open);
			Button loadButton = dialogView.findViewById(R.id.btn_load);
			Button deleteButton = dialogView.findViewById(R.id.btn_delete_file);
			Button settingsButton = dialogView.findViewById(R.id.btn_settings);
			Button importFilesButton = dialogView.findViewById(R.id.btn_scan);
			File dest = new File(docsDir);
			// A failed directory creation is reported only when the external card option is set.
			if (!dest.exists() && !dest.mkdirs() && sdcardOption == 1) {
				Toast.makeText(this, getString(R.string.external_card_missing), Toast.LENGTH_LONG).show();
			}
			settingsButton.setOnClickListener(new SettingsLaunchClickListener(this));
			dialogView.findViewById(R.id.ib_dialog_close).setOnClickListener(new DismissDialogListener(this, dialog));
			ListView fileListView = dialogView.findViewById(R.id.lv_files);
			// A fresh list and adapter are made each time the dialog opens, so results from a
			// previous open never show.
			fileList = new ArrayList<FileInfor>();
			FileListAdapter fileAdapter = new FileListAdapter(fileList);
			fileListView.setAdapter(fileAdapter);
			new LoadFilesThread(this, dialogView, fileAdapter).start();
			importFilesButton.setOnClickListener(new ImportFilesListener(this, fileAdapter, dialogView, dialog));
			fileListView.setOnItemClickListener(new FileItemClickListener(this, fileAdapter));
			openButton.setOnClickListener(new FileOpenClickListener(this, fileAdapter));
			loadButton.setOnClickListener(new LoadMaterialsListener(this, fileAdapter, dialog));
			deleteButton.setOnClickListener(new DeleteFileListener(this, fileAdapter));
			dialog.setView(dialogView, 0, 0, 0, 0);
			dialog.setCanceledOnTouchOutside(true);
			// Clears dialogOpen however the dialog closes.
			dialog.setOnDismissListener(new DialogDismissListener());
			dialog.show();
			// Sizing is applied after show(), once the dialog window exists: the list takes 60% of
			// screen height and the dialog 65% of width; e.g. 1280x800 gives a list 480 high in a
			// dialog 832 wide.
			WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
			ViewGroup.LayoutParams listParams = fileListView.getLayoutParams();
			listParams.height = (int) (screenHeight * 0.6);
			attributes.width = (int) (screenWidth * 0.65);
			if (isHuaweiDevice()) {
				fileListView.getLayoutParams().height = (int) (0.4 * screenHeight);
				attributes.height = (int) (screenHeight * 0.85);
				attributes.width = (int) (screenWidth * 0.65);
			}
			dialog.getWindow().setAttributes(attributes);
			return;
		}
		// 规格配置
		case R.id.btn_spec: {
			// Builds the spec dialog with 18 numbered spec chips, a flow of five capacity chips
			// and four option tiles. The confirm button stays disabled until updateConfirmState
			// sees both a device and a spec.
			dialogOpen = true;
			tonnageNames = new String[] { "1T", "2T", "3T", "4T", "6T" };
			AlertDialog dialog = new AlertDialog.Builder(this, R.style.DialogTheme).create();
			View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_spec, null);
			Button specButton = dialogView.findViewById(R.id.btn_video_tools);
			CheckBox box = dialogView.findViewById(R.id.cb_spec);
			box.setChecked(true);
			confirmButton = dialogView.findViewById(R.id.btn_spec_confirm);
			LinearLayout tonnageParent = dialogView.findViewById(R.id.ll_capacities);
			LinearLayout secondParent = dialogView.findViewById(R.id.ll_second);
			int padding = ResourceUtils.dp2px(10);
			tonnageParent.setPadding(padding, 0, padding, 0);
			secondParent.setPadding(padding, 0, padding, 0);
			specLayout = dialogView.findViewById(R.id.ll_specs);
			// Chip text i is added in order, so it becomes child i-1 of specLayout when the layout
			// starts empty, which makes selectedSpecIndex + 1 equal the chip's number.
			for (int i = 1; i <= 18; i++) {
				TextView specView = createSpecView("" + i);
				LinearLayout.LayoutParams specParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Margins are chosen by exact screen width: 800 wide, 480 wide, or anything else.
				if (screenWidth == 800) {
					specParams.setMargins(10, 5, 10, 5);
				} else if (screenWidth == 480) {
					specParams.setMargins(5, 3, 5, 3);
				} else {
					specParams.setMargins(20, 5, 20, 5);
				}
				specView.setLayoutParams(specParams);
				specView.setOnClickListener(new SpecClickListener());
				specLayout.addView(specView);
			}
			CapacityFlowLayout tonnageLayout = new CapacityFlowLayout(MApplication.appContext);
			tonnageLayout.setPadding(ResourceUtils.dp2px(10), 0, 0, 0);
			tonnageLayout.setHorizontalSpacing((int) ResourceUtils.getDimension(R.dimen.picker_text_size));
			tonnageLayout.setVerticalSpacing(ResourceUtils.dp2px(10));
			tonnageLayout.setItemOnClickListener(new FlowLayoutListener(this));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			for (int i = 0; i < tonnageNames.length; i++) {
				tonnageLayout.addView(createSpecView(tonnageNames[i]), params);
			}
			specButton.setOnClickListener(new OpenVideoToolsListener(this, dialog));
			LinearLayout optionParent = dialogView.findViewById(R.id.ll_options);
			OptionFlowLayout optionLayout = new OptionFlowLayout(MApplication.appContext);
			// Left padding is 10dp on 800-wide screens, 8dp on 480-wide screens and 40dp on all
			// others.
			optionLayout.setPadding(screenWidth == 800 ? ResourceUtils.dp2px(10)
					: ResourceUtils.dp2px(screenWidth == 480 ? 8 : 40), 0, 0, 0);
			optionLayout.setHorizontalSpacing(ResourceUtils.dp2px(18));
			optionLayout.setVerticalSpacing(ResourceUtils.dp2px(10));
			int[] icons = { R.mipmap.ic_option_1, R.mipmap.ic_option_2, R.mipmap.ic_option_3, R.mipmap.ic_option_4 };
			optionNames = new String[] { getString(R.string.option_1), getString(R.string.option_2), getString(R.string.option_3),
					getString(R.string.option_4) };
			for (int i = 0; i < 4; i++) {
				View item = View.inflate(MApplication.appContext, R.layout.item_option, null);
				TextView itemText = item.findViewById(R.id.tv_item_service);
				ImageView itemIcon = item.findViewById(R.id.iv_item_service);
				itemText.setText(optionNames[i]);
				itemIcon.setImageResource(icons[i]);
				optionLayout.addView(item, params);
			}
			optionLayout.setItemOnClickListener(new ActivityBoundListener(this));
			tonnageParent.addView(tonnageLayout);
			optionParent.addView(optionLayout);
			confirmButton.setOnClickListener(new ConfirmClearListener(this, dialog, box));
			dialogView.findViewById(R.id.view_close).setOnClickListener(new DismissDialogListener(this, dialog));
			// This dialog uses DismissResetListener on dismiss instead of DialogDismissListener.
			dialog.setOnDismissListener(new DismissResetListener(this));
			dialog.setView(dialogView, 0, 0, 0, 0);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
			// The cap applies only to a positive pixel height; WRAP_CONTENT and MATCH_PARENT are
			// negative constants and pass through unchanged.
			int maxHeight = (int) (screenHeight * 0.75);
			if (attributes.height > maxHeight) {
				attributes.height = maxHeight;
			}
			attributes.width = (int) (screenWidth * 0.7);
			dialog.getWindow().setAttributes(attributes);
			return;
		}
		// 导出
		case R.id.btn_export:
			// Export opens only when there are rows; docsDir is refreshed first so the export path
			// reflects the current storage option.
			if (materials.size() > 0) {
				dialogOpen = true;
				initDocsDir();
				showTitleDialog();
			}
			return;
		// 上移
		case R.id.btn_up: {
			// Swaps the selected row with the one above; row 0 or no selection does nothing.
			int current = materialAdapter.selectedPosition;
			if (current > 0) {
				int previous = current - 1;
				MaterialInfo previousInfo = materials.get(previous);
				MaterialInfo currentInfo = materials.get(current);
				materials.set(previous, currentInfo);
				materials.set(current, previousInfo);
				materialAdapter.setItems(materials);
				materialAdapter.selectedPosition = previous;
				materialAdapter.notifyDataSetChanged();
				saveCacheAsync();
			}
			return;
		}
		// 删除
		case R.id.btn_delete:
			// Asks for confirmation before deleting the selected row; nothing happens when no row
			// is selected.
			if (materials.size() > 0) {
				int current = materialAdapter.selectedPosition;
				if (current > -1) {
					dialogOpen = true;
					MaterialInfo info = materials.get(current);
					if (info == null) {
						return;
					}
					String content = getString(R.string.delete_prompt) + " " + info.getName() + "' ";
					DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							// Removes the row that is selected when OK is pressed, then clears the
							// selection and updates the total and the cache.
							materials.remove(materialAdapter.selectedPosition);
							materialAdapter.setItems(materials);
							materialAdapter.selectedPosition = -1;
							materialAdapter.notifyDataSetChanged();
							updateTotal();
							saveCacheAsync();
						}
					};
					dialogOpen = true;
					AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false)
							.setPositiveButton(R.string.ok, deleteListener)
							.setNegativeButton(R.string.cancel, new DismissButtonListener(this)).create();
					View dialogView = View.inflate(MApplication.appContext, R.layout.dialog_confirm, null);
					((TextView) dialogView.findViewById(R.id.tv_confirm_message)).setText(content);
					TextView notice = dialogView.findViewById(R.id.tv_confirm_notice);
					notice.setVisibility(View.VISIBLE);
					notice.setText(getString(R.string.delete_notice));
					CheckBox checkBox = dialogView.findViewById(R.id.cb_no_ask);
					dialog.setView(dialogView, 0, 0, 0, 0);
					dialog.setOnDismissListener(new DialogDismissListener());
					dialog.show();
					return;
				}
			}
			return;
		// 新增
		case R.id.btn_new:
			// Opens the add/edit dialog with blank fields.
			dialogOpen = true;
			showAddDialog(true);
			return;
		default:
			return;
		}
	}

	/**
	 * F10 moves the selection down and F11 moves it up, both wrapping, and F12 clicks the edit
	 * button. With 5 rows, F10 from row 4 wraps to row 0, and F11 from row 0 wraps to row 4. With
	 * no selection (-1), F10 selects row 0 and F11 selects the last row.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int current = -1;
		if (materialAdapter != null) {
			current = materialAdapter.selectedPosition;
		}

		switch (keyCode) {
		// 向下移动
		case KeyEvent.KEYCODE_F10:
			if (materials.size() <= 0)
				break;
			if (current < materials.size() - 1) {
				current++;
			} else {
				current = -1;
			}

			// Scrolls only when the new row is below the last visible one or the selection has
			// wrapped to the top.
			if (current > materialList.getLastVisiblePosition()) {
				materialAdapter.selectedPosition = current;
				materialAdapter.notifyDataSetChanged();
				materialList.setSelection(current);
			} else if (current == -1) {
				materialAdapter.selectedPosition = 0;
				materialAdapter.notifyDataSetChanged();
				materialList.smoothScrollToPosition(0);
			} else {
				materialAdapter.selectedPosition = current;
				materialAdapter.notifyDataSetChanged();
			}

			break;
		// 向上移动
		case KeyEvent.KEYCODE_F11:
			if (materials.size() <= 0)
				break;
			if (current >= 0) {
				current--;
			}
			int firstVisiblePosition = materialList.getFirstVisiblePosition();
			if (current == -1) {
				current = materials.size() - 1;
				materialAdapter.selectedPosition = current;
				materialAdapter.notifyDataSetChanged();
				materialList.setSelection(current);
			} else if (current < firstVisiblePosition) {
				int position = current;
				int lastVisiblePosition = materialList
						.getLastVisiblePosition();

				if (current >= lastVisiblePosition) {
					position = current - lastVisiblePosition;
				}

				materialAdapter.selectedPosition = current;
				materialAdapter.notifyDataSetChanged();
				materialList.setSelection(position);
			} else {
				materialAdapter.selectedPosition = current;
				materialAdapter.notifyDataSetChanged();
			}
			break;

		case KeyEvent.KEYCODE_F12:
			editButton.performClick();
			break;
		}

		// The key is always passed on to the default handling as well.
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * True when PackageManager finds the package; an unknown name is caught and gives false.
	 */
	public static boolean isPackageInstalled(MainActivity activity, String packageName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo != null;
	}

	/**
	 * Returns parsed data from a .xls or .csv file, or null. A missing file or a read error shows
	 * a toast; any other extension returns null with no toast. The extension check is
	 * case-sensitive, so ".XLS" is not recognized.
	 */
	public static ReadInfo readImportFile(MainActivity activity, String path) {
		ReadInfo readInfo = null;
		File file = new File(path);
		if (!file.exists()) {// 检测文件是否存在
			Toast.makeText(activity, activity.getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
			return readInfo;
		}
		
		if (file.getName().endsWith(".xls")) {
			ExcelUtil excelHelper = new ExcelUtil();
			try {
				readInfo = excelHelper.readExcel(file);
			} catch (Exception e) {
				Toast.makeText(activity, activity.getString(R.string.xls_read_error), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
				return null;
			}
		} else if (file.getName().endsWith(".csv")) {
			Log.i(TAG, "onClick import file: " + file.getAbsolutePath());
			try {
				// CSV imports are read as GBK, unlike the UTF-8 cache file.
				readInfo = activity.csvHelper.readCsv(file, "GBK");
			} catch (Exception e) {
				Toast.makeText(activity, activity.getString(R.string.csv_read_error), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
				return null;
			}
		}
		return readInfo;
	}

	// 根据选中的设备和规格重新生成用料清单
	public static void rebuildMaterialList(MainActivity activity, boolean isRoadToolsInfor) {
		//清空数据
        activity.materials.clear();
        // Replaces all rows with a fixed bill of materials for the chosen device and spec, pulling
        // items from fixed category offsets. A leading custom group (id 7) shifts every offset by
        // one.
        ArrayList<DevicesInfo> categorys = activity.jsInfo.getCategorys();
        // 第一个分类是自定义时，其余分类都后移一位
        int firstIndex = 0;
        if (categorys.get(0).getCategoryId() == 7) {
			firstIndex = 1;
		}
        // The main device row takes its quantity from the spec number, e.g. spec index 7 gives
        // quantity "8".
        DeviceChild currChild = categorys.get(firstIndex).getChilds().get(activity.selectedDeviceIndex);
        int id = 0;
        activity.addMaterial(id, currChild.getName(), "", "" + (activity.selectedSpecIndex + 1), currChild.getPrice(),
        		currChild.getUnit(), "");
        
        // The category three places after the first holds the optional items; a row is added only
        // when one was chosen.
        ArrayList<DeviceChild> tChildList = categorys.get(firstIndex + 3).getChilds();
        if (activity.selectedChildIndex > -1) {
        	DeviceChild currTChild = tChildList.get(activity.selectedChildIndex);
            id++;
            activity.addMaterial(id, currTChild.getName(), "", "1", currTChild.getPrice(), currTChild.getUnit(), "");
        }
		
        // Maps the spec number to a size index: 1 to 4 give 0, 5 gives 1, 6 to 8 give 2, 9 to 16
        // give 3, and 17 or 18 give 4.
        int position = activity.selectedSpecIndex + 1;
        int index;
		if (position < 5) {
			index = 0;
		} else if (position == 5){
			index = 1;
		} else if (position > 5 && position < 9) {
			index = 2;
		} else if (position >= 9 && position < 17){
			index = 3;
		} else {
			index = 4;
		}
		// The next category uses index - 1 above 1, so indexes 0,1,2,3,4 pick children 0,1,1,2,3.
		// For spec 12 (index 3) this picks child 2 here and child 3 of the following category.
		DeviceChild firstChild = categorys.get(firstIndex + 1).getChilds().get(index > 1 ? index - 1 : index);
		id++;
		activity.addMaterial(id, firstChild.getName(), "", "1", firstChild.getPrice(), firstChild.getUnit(), "");
		DeviceChild secondChild = categorys.get(firstIndex + 2).getChilds().get(index);
		id++;
		activity.addMaterial(id, secondChild.getName(), "", "1", secondChild.getPrice(), secondChild.getUnit(), "");
		
		// A fixed display row with price 800 and quantity 1, named and given a unit by language.
		String name;
		String unit;
        if (activity.isChinese) {
        	name = "24英寸显示器";
            unit = "台";
		} else {
        	name = "24\" Monitors";
            unit = "pcs";
		}
        id++;
        activity.addMaterial(id, name, "", "1", "800", unit, "");
        
        // Children 0 and 2 of this category also scale with the spec number.
        ArrayList<DeviceChild> sixthChilds = categorys.get(firstIndex + 6).getChilds();
        DeviceChild child0 = sixthChilds.get(0);
        DeviceChild child2 = sixthChilds.get(2);
        id++;
        activity.addMaterial(id, child0.getName(), "", "" + (activity.selectedSpecIndex + 1), child0.getPrice(),
        		child0.getUnit(), "");
        id++;
        activity.addMaterial(id, child2.getName(), "", "" + (activity.selectedSpecIndex + 1), child2.getPrice(),
        		child2.getUnit(), "");
        
        // Two items from this category get a fixed quantity of 20.
        ArrayList<DeviceChild> fifthChilds = categorys.get(firstIndex + 5).getChilds();
        DeviceChild fifthChild1 = fifthChilds.get(1);
        DeviceChild fifthChild3 = fifthChilds.get(3);
        id++;
        activity.addMaterial(id, fifthChild1.getName(), "", "20", fifthChild1.getPrice(), fifthChild1.getUnit(), "");
        id++;
        activity.addMaterial(id, fifthChild3.getName(), "", "20", fifthChild3.getPrice(), fifthChild3.getUnit(), "");
        
        DeviceChild child5 = sixthChilds.get(5);
        DeviceChild child6 = sixthChilds.get(6);
        DeviceChild child7 = sixthChilds.get(7);
        id++;
        activity.addMaterial(id, child5.getName(), "", "1", child5.getPrice(), child5.getUnit(), "");
        id++;
        activity.addMaterial(id, child6.getName(), "", "1", child6.getPrice(), child6.getUnit(), "");
        // Uses id + 1 without advancing id, so ids run from 0 up to 11 when the optional row is
        // present.
        activity.addMaterial(id + 1, child7.getName(), "", "1", child7.getPrice(), child7.getUnit(), "");
        
        // The selection is reset because row positions no longer match the old list; the total and
        // cache are then refreshed.
        activity.materialAdapter.setItems(activity.materials);
        //重置选中状态
        activity.materialAdapter.selectedPosition = -1;
        activity.materialAdapter.notifyDataSetChanged();
        activity.updateTotal();
        activity.saveCacheAsync();
	}

	// 输入框下拉历史列表
	public static void showPopupList(MainActivity activity, ArrayList list, EditText editText, String key) {
		// Shows a history dropdown under an edit field. Lists under 5 entries wrap their content,
		// longer ones are fixed at 155dp, and the width equals the field's width minus its left
		// and right padding.
		View view = LayoutInflater.from(activity).inflate(R.layout.popup_dropdown, null);
		PopupWindow window = new PopupWindow(view, 100, 530);
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setOutsideTouchable(true);
		activity.popupList = view.findViewById(R.id.lv_dropdown);
		activity.popupAdapter = new SimpleListAdapter(list);
		activity.popupList.setAdapter(activity.popupAdapter);
		// The callback gets the history key, so actions on an entry apply to the list stored under
		// that key.
		activity.popupAdapter.callback = new ListContext(activity, list, key);
		int height;
		if (list.size() < 5) {
			activity.popupList.measure(0, 0);
			height = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			height = ResourceUtils.dp2px(155);
		}
		window.setHeight(height);
		window.setWidth(editText.getWidth() - editText.getPaddingLeft() - editText.getPaddingRight());
		// Offset by the field's left padding and pulled up by its bottom padding so the popup
		// lines up with the text area.
		window.showAsDropDown(editText, editText.getPaddingLeft(), -editText.getPaddingBottom() + 6, Gravity.BOTTOM);
		activity.popupList.setOnItemClickListener(new DropdownItemClickListener(activity, editText, list, window));
	}

	public static void saveFile(MainActivity activity, boolean isExcel, File file, List<MaterialInfo> materials, Map<String,String> infoMap) {
    	// Adds the on-screen total to the header map, then moves each non-empty header value to
    	// the front of its history list before writing the file.
    	infoMap.put("total", activity.totalView.getText().toString());
    	activity.saveHistory(infoMap, "title");
    	activity.saveHistory(infoMap, "buyCompany");
    	activity.saveHistory(infoMap, "buyContact");
    	activity.saveHistory(infoMap, "buyerTell");
    	activity.saveHistory(infoMap, "construCompany");
    	activity.saveHistory(infoMap, "construer");
    	activity.saveHistory(infoMap, "consTell");
    	activity.saveHistory(infoMap, "projectName");

		// 尝试创建文件夹
        File dest = new File(docsDir);
        Toast toast;
        // When the directory cannot be created and the external card option is set, nothing is
        // written and the error toast shows instead.
        if (!dest.exists() && !dest.mkdirs() && activity.sdcardOption == 1) {
        	toast = Toast.makeText(activity, activity.getString(R.string.export_failed) + ", " + activity.getString(R.string.external_card_missing), Toast.LENGTH_LONG);
		} else {
			if (isExcel) {
				try {
					activity.csvHelper.writeExcel(file, infoMap, materials);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					activity.showConfirmDialog(activity.getString(R.string.export_failed) + " \n" + activity.getString(R.string.check_storage_settings),
							new OpenSettingsDialogListener(activity), null);
					return;
				} catch (Exception e) {
					Toast.makeText(activity, "create xls file error", Toast.LENGTH_LONG).show();
					e.printStackTrace();
					return;
				}
			} else {
				try {
					// CSV exports use GBK, the same charset readImportFile uses for CSV imports.
					activity.csvHelper.writeCsv(file, materials, infoMap, "GBK");
				} catch (IOException e2) {
					Log.i(TAG, "createFile 保存csv文件失败 : ");
					Toast.makeText(activity, "create csv file error", Toast.LENGTH_LONG).show();
					e2.printStackTrace();
					return;
				}
			}
	        // On success the toast shows the full path of the written file.
	        toast = Toast.makeText(activity, file.getAbsolutePath(), Toast.LENGTH_SHORT);
		}
        toast.show();
	}

	public static void toggleSortArrow(MainActivity activity, TextView textView, int type) {
		// Cycles the sort on one header: no tag sorts descending and sets the tag to 1, tag 1
		// sorts ascending and sets it to 0, and tag 0 sorts descending again. The first click
		// therefore sorts descending and later clicks alternate. Each header keeps its own tag, so
		// switching columns resumes that column's state.
		Object tag = textView.getTag();
		if (tag == null) {
			activity.sortMaterials(type, false);
			activity.setArrowIcon(textView, 0);
		} else {
			int state = (Integer) tag;
			if (state == 1) {
				activity.setArrowIcon(textView, 1);
				activity.sortMaterials(type, true);
				textView.setTag(Integer.valueOf(0));
				return;
			}
			activity.setArrowIcon(textView, 0);
			activity.sortMaterials(type, false);
		}

		textView.setTag(Integer.valueOf(1));
	}

	/**
	 * Builds one grey selectable chip; margins are 5dp on 800- and 480-wide screens and 10dp
	 * otherwise, with horizontal padding twice the vertical.
	 */
	public final TextView createSpecView(String text) {
		int margin = ResourceUtils.dp2px(10);
		if (screenWidth == 800 || screenWidth == 480) {
			margin = ResourceUtils.dp2px(5);
		}

		TextView textView = new TextView(MApplication.appContext);
		textView.setTextColor(Color.BLACK);
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(margin * 2, margin, margin * 2, margin);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.chip_text_size));
		textView.setBackgroundResource(R.drawable.rt_bg_gray);

		return textView;
	}

	// 添加，编辑弹窗
	public final AlertDialog showAddDialog(
			final boolean isNew) {
		// Builds the add/edit dialog: a category list and a brand list from jsInfo, unit and
		// remark history lists, and digit pickers kept in sync with the quantity and price fields.
		// When editing, it preselects the row's category, brand, model, unit and remark; the save
		// itself is done by SaveMaterialListener.
		final AlertDialog dialog = new AlertDialog.Builder(this, R.style.DialogTheme).create();
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_add, null);
		view.findViewById(R.id.view_hide_keyboard).setOnClickListener(new HideKeyboardClickListener(this, dialog));
		focusedEdit = view.findViewById(R.id.et_name);
		final EditText unitEdit = view.findViewById(R.id.et_unit);
		final EditText numEdit = view.findViewById(R.id.et_num);
		final EditText priceEdit = view.findViewById(R.id.et_price);
		final EditText remarksEdit = view.findViewById(R.id.et_remark);
		final EditText brandEdit = view.findViewById(R.id.et_brand);
		final EditText modelEdit = view.findViewById(R.id.et_model);
		ExpandableListView categoryList = view.findViewById(R.id.elv_categories);
		ExpandableListView brandList = view.findViewById(R.id.elv_brands);
		ArrayList<DevicesInfo> categorys = jsInfo.getCategorys();
		DevicesInfo firstCategory = categorys.get(0);
		// 自定义分类为空时移除
		if (firstCategory.getChilds().size() == 0 
				&& firstCategory.getBrands().get(0).getModels().size() == 0) {
			categorys.remove(0);
			for (int i = 0; i < categorys.size(); i++) {
				ArrayList<Brand> devBrand = categorys.get(i).getBrands();
				if (devBrand != null && devBrand.size() > 0 && devBrand.get(0).getCategoryId() == 7) {
					devBrand.remove(0);
				}
			}
		}
		categoryAdapter = new DeviceExpandableAdapter(MApplication.appContext, categorys);
		categoryList.setGroupIndicator(null);
		//去掉底部阴影
		categoryList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		categoryList.setAdapter(categoryAdapter);
		brandAdapter = new BrandListAdapter(this, screenWidth);
		brandList.setAdapter(brandAdapter);
		TextView titleIcon = view.findViewById(R.id.tv_category_header);
		RelativeLayout headIcon = view.findViewById(R.id.rl_category_header);
		TextView titleBrand = view.findViewById(R.id.tv_brand_header);
		RelativeLayout headBrand = view.findViewById(R.id.rl_brand_header);
		ListView unitList = view.findViewById(R.id.lv_units);
		ListView remarkList = view.findViewById(R.id.lv_remarks);
		MNumberPicker qtyUnitsPicker = view.findViewById(R.id.np_qty_units);
		MNumberPicker qtyTensPicker = view.findViewById(R.id.np_qty_tens);
		// Two digit pickers give quantities from 0 to 99.
		qtyUnitsPicker.setMaxValue(9);
		qtyUnitsPicker.setMinValue(0);
		qtyUnitsPicker.setValue(0);
		qtyTensPicker.setMaxValue(9);
		qtyTensPicker.setMinValue(0);
		qtyTensPicker.setValue(0);
		qtyUnitsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		qtyTensPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		
		// Three digit pickers cover the whole-number part of the price, from 0 to 999.
		MNumberPicker priceHundPicker = view.findViewById(R.id.np_price_hundreds);
		MNumberPicker priceDecsPicker = view.findViewById(R.id.np_price_tens);
		MNumberPicker priceUnitsPicker = view.findViewById(R.id.np_price_units);
		LinearLayout priceLayout = view.findViewById(R.id.ll_price_pickers);
		priceHundPicker.setMaxValue(9);
		priceHundPicker.setMinValue(0);
		priceHundPicker.setValue(0);
		priceDecsPicker.setMaxValue(9);
		priceDecsPicker.setMinValue(0);
		priceDecsPicker.setValue(0);
		priceUnitsPicker.setMaxValue(9);
		priceUnitsPicker.setMinValue(0);
		priceUnitsPicker.setValue(0);
		priceHundPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		priceDecsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		priceUnitsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		
		Button confirmButton = view.findViewById(R.id.btn_add_confirm);

		// Stored lists win; the language-specific defaults are used only when nothing has been
		// saved under that key.
		unitNames = PreferenceListStore.getInstance().loadList("units");
		if (unitNames == null) {
			unitNames = new ArrayList<String>();
			if (isChinese) {
				Collections.addAll(unitNames,unitsZh);
			} else {
				Collections.addAll(unitNames,unitsEn);
			}
		}
		remarkNames = PreferenceListStore.getInstance().loadList("remarks");
		if (remarkNames == null) {
			remarkNames = new ArrayList<String>();
			Collections.addAll(remarkNames, defaultRemarks);
		}
		DeletableListAdapter unitAdapter = new DeletableListAdapter(
				unitNames);
		unitList.setAdapter(unitAdapter);

		DeletableListAdapter remarkAdapter = new DeletableListAdapter(
				remarkNames);
		remarkList.setAdapter(remarkAdapter);
		// -1 when adding, so the field values below come from the blank defaults instead of a row.
		int selectedPosition = materialAdapter.selectedPosition;
		if (isNew) {
			selectedPosition = -1;
		}
		String name, num, unitStr, priceStr, remarksStr, model, brand;
		ArrayList<DevicesInfo> allCategorys = jsInfo.getCategorys();
		
		//折叠所有设备
		for (int i = 0; i < categoryAdapter.getGroupCount(); i++) {
			categoryList.collapseGroup(i);
		}
		//清除选中项
		DeletableListAdapter remarkAdapt = (DeletableListAdapter) remarkList.getAdapter();
		// Both lists start with no highlighted entry; matching entries are highlighted below when
		// editing.
		DeletableListAdapter unitAdapt = (DeletableListAdapter) unitList.getAdapter();
		if (remarkAdapt != null) {
			remarkAdapt.selectedIndex = -1;
			remarkAdapt.notifyDataSetChanged();
		}
		if (unitAdapt != null) {
			unitAdapt.selectedIndex = -1;
			unitAdapt.notifyDataSetChanged();
		}
		
		if (selectedPosition > -1) {
			MaterialInfo materialInfo = materials.get(selectedPosition);
			name = materialInfo.getName();
			unitStr = materialInfo.getUnit();
			remarksStr = materialInfo.getRemarks();
			brand = materialInfo.getBrand();
			model = materialInfo.getModel();
			num = materialInfo.getNum();
			priceStr = materialInfo.getPrice();
			
			// Missing quantity or price becomes "0" or "0.00" so the picker parsing below always
			// has digits.
			if (num == null || num.equals("")) {
				num = "0";
			}
			if (priceStr == null || priceStr.equals("")) {
				priceStr = "0.00";
			}
			
			confirmButton.setText(R.string.save);

			// A whole price gains ".00", e.g. "15" becomes "15.00", because the picker code splits
			// on the decimal point.
			if (!priceStr.contains(".")) {
				priceStr = priceStr + ".00";
			}
			if (brand == null) {
				brand = "";
			}
			
			if (unitNames.contains(unitStr)) {
				unitAdapt.selectedIndex = unitNames.indexOf(unitStr);
				unitAdapt.notifyDataSetChanged();
			}

			// An empty remark never highlights an entry, even if the remark list holds an empty
			// string.
			if (!remarksStr.equals("") && remarkNames.contains(remarksStr)) {
				remarkAdapt.selectedIndex = remarkNames.indexOf(remarksStr);
				remarkAdapt.notifyDataSetChanged();
			}

			int expandCount = brandAdapter.getGroupCount();
			for (int i = 0; i < expandCount; i++) {
				if (brandList.isGroupExpanded(i)) {
					brandList.collapseGroup(i);
				}
			}
			// 定位当前设备和型号
			for (int i = 0; i < allCategorys.size(); i++) {
				// Searches non-custom categories for the row's name, first as a category name and
				// then as a trimmed child name. A child match also loads that category's brands
				// and, when a model is set, searches brand names and then each brand's models.
				if (allCategorys.get(i).getCategoryId() != 7) {//跳过自定义
					if (name.equals(allCategorys.get(i).getName())) {
						categoryList.expandGroup(i);
						categoryList.setSelection(i);
						categoryAdapter.setSelected(i, -1);
						brandAdapter.setBrands(allCategorys.get(i).getBrands());
						break;
					}
					ArrayList<DeviceChild> childs = allCategorys.get(i).getChilds();
					if (childs == null || childs.size() == 0) {
						continue;
					}
					for (int j = 0; j < childs.size(); j++) {
						if (name.trim().equals(childs.get(j).getName())) {
							categoryList.expandGroup(i);
							categoryList.setSelection(i + j);
							categoryAdapter.setSelected(i, j);
							ArrayList<Brand> brands = allCategorys.get(i).getBrands();
							brandAdapter.setBrands(brands);
							if (!model.equals("") && brands != null 
									&& brands.size() > 0 && brands.get(brands.size() - 1).getCategoryId() != 7) {
								for (int k = 0; k < brands.size(); k++) {
									if (model.trim().equals(brands.get(k).getName())) {
										brandAdapter.setSelection(k, -1);
										brandList.setSelection(k);
										break;
									}
									if (brands.get(k).getCategoryId() == 7) {
										continue;
									}
									ArrayList<String> models = brands.get(k).getModels();
									if (models == null 
											|| models.size() == 0) {
										continue;
									}
									for (int l = 0; l < models.size(); l++) {
										if (model.trim().equals(models.get(l))) {
											brandList.expandGroup(k);
											brandAdapter.setSelection(k, l);
											brandList.setSelection(l + k);
											break;
										}
									}
								}
								break;
							}
						}
					}
				}
			}
			
			// 自定义设备显示
			DevicesInfo devices0 = jsInfo.getCategorys().get(0);
			// Falls back to the custom group's children when no regular category matched. Child i
			// sits at list position i + 1 because the group header is position 0.
			if (categoryAdapter.selectedGroup == -1 
					&& devices0.getCategoryId() == 7 
					&& devices0.getChilds() != null 
					&& devices0.getChilds().size() > 0) {
				for (int i = 0; i < devices0.getChilds().size(); i++) {
					if (name.equals("") || !name.trim().equals(devices0.getChilds().get(i).getName())) {
						continue;
					}
					categoryList.expandGroup(0);
					categoryAdapter.setSelected(0, i);
					int position = i + 1;
					categoryList.setSelection(position);
					break;
				}
			}
			
			// 自定义品牌型号显示
			if (brandAdapter.selGroup == -1 
					&& devices0.getCategoryId() == 7 
					&& devices0.getBrands() != null 
					&& devices0.getBrands().size() > 0) {
				// A brand adapter with no groups has not been given a list yet, so the custom
				// brands are shown when they have models.
				if (brandAdapter.getGroupCount() == 0) {//表示还没被赋值
					Brand brands0 = devices0.getBrands().get(0);
					if (brands0.getModels() != null && brands0.getModels().size() > 0) {
						brandAdapter.setBrands(devices0.getBrands());
					}
				}
				for (int i = 0; i < devices0.getBrands().size(); i++) {
					if (model.equals("")) {
						break;
					}
					ArrayList<String> models = devices0.getBrands().get(i).getModels();
					if (models == null || models.size() == 0) {
						continue;
					}
					for (int j = 0; j < models.size(); j++) {
						if (model.trim().equals(models.get(j))) {
							brandList.expandGroup(i);
							brandList.setSelection(j + i);
							brandAdapter.setSelection(i, j);
							break;
						}
					}
				}
			}
		} else {
			// A new entry starts with the custom group expanded and preselected when it exists.
			if (allCategorys.get(0).getCategoryId() == 7) {
				brandAdapter.setBrands(allCategorys.get(0).getBrands());
				categoryList.expandGroup(0);
				brandList.expandGroup(0);
				categoryAdapter.setSelected(0, -1);
				brandAdapter.setSelection(0, -1);
			}
			confirmButton.setText(R.string.add);
			// New entries default to quantity 1 and price "0.00".
			num = "1";
			unitStr = "";
			brand = "";
			model = "";
			name = "";
			remarksStr = "";
			priceStr = "0.00";
		}
		
		focusedEdit.setText(name);
		numEdit.setText(num);
		priceEdit.setText(priceStr);
		remarksEdit.setText(remarksStr);
		brandEdit.setText(brand);
		// The model field shows brand and model joined by a space, so a new entry starts as a
		// single space.
		modelEdit.setText(brand + " " + model);
		
		// Only the whole part drives the price pickers, e.g. "123.45" gives "123".
		setPickerDigits(priceStr.substring(0, priceStr.indexOf(".")), priceUnitsPicker, priceDecsPicker, priceHundPicker);
		// Splits the quantity into digits: "37" sets tens 3 and units 7, and "5" sets units 5 and
		// tens 0. From 99 up both pickers show 9, so "150" shows as 99.
		String[] nums = num.split("");
		qtyUnitsPicker.setValue(Integer.parseInt(nums[nums.length - 1]));
		qtyTensPicker.setValue(nums.length > 1 ? Integer.parseInt(nums[nums.length - 2]) : 0);
		if(Integer.parseInt(num) >= 99) {
			qtyTensPicker.setValue(9);
			qtyUnitsPicker.setValue(9);
		}

		// 设置单位
		unitEdit.setText(unitStr);
		
		// The holders receive the group that was at index 0 when the dialog opened, even if it was
		// removed from the list above.
		categoryAdapter.listener = new CategoryActionHolder(this, firstCategory);
		brandAdapter.listener = new ModelActionHolder(this, firstCategory);
		brandList.setOnGroupClickListener(new BrandGroupClickListener(this));
		brandList.setOnGroupExpandListener(new BrandGroupExpandListener(this, brandList));
		brandList.setOnChildClickListener(new ChildClickListener(this, modelEdit));
		// 滑动吸附
		brandList.setOnScrollListener(new ListHeaderScrollListener(this, headBrand, titleBrand));
		categoryList.setOnScrollListener(new ExpandableHeaderScrollListener(this, headIcon, titleIcon));
		brandList.setOnGroupCollapseListener(new GroupCollapseListener(this, headBrand, brandList));
		headBrand.setOnClickListener(new CollapseAllClickListener(this, headBrand, brandList));
		headIcon.setOnClickListener(new CollapseAllListener(this, headIcon, categoryList));
		categoryList.setOnGroupClickListener(new GroupClickListener(this, categoryList, headIcon, brandList));
		categoryList.setOnGroupExpandListener(new GroupExpandListener(this, categoryList, headBrand));
		categoryList.setOnGroupCollapseListener(new GroupCollapseScrollListener(this, categoryList));
		confirmButton.setOnClickListener(new SaveMaterialListener(this, numEdit, priceEdit, brandEdit, modelEdit, unitEdit,  
				remarksEdit, isNew, dialog));
		categoryList.setOnChildClickListener(new DeviceChildClickListener(this, unitEdit, priceEdit));

		// 单位
		unitList.setOnItemClickListener(new UnitItemClickListener(this, unitAdapter, unitEdit));
		unitList.setOnItemLongClickListener(new UnitItemLongClickListener(this, unitAdapter));
		unitAdapter.listener = new UnitRemoveListener(this, unitAdapter);

		// 备注
		remarkAdapter.listener = new RemarkRemoveListener(this, remarkAdapter);
		remarkList.setOnItemLongClickListener(new RemarkItemLongClickListener(this, remarkAdapter));

		remarkList.setOnItemClickListener(new RemarkItemClickListener(this, remarkAdapter, remarksEdit));
		
		view.findViewById(R.id.view_close).setOnClickListener(new AddDialogCloseListener(this, dialog));

		// 数量处理
		qtyUnitsPicker.setOnValueChangedListener(new PairedPickerListener(this, numEdit, qtyTensPicker));
		// The picker listeners write the new quantity into numEdit, and NumberInputWatcher below
		// moves edits of the field back onto the pickers.
		qtyTensPicker.setOnValueChangedListener(new SwappedPickerListener(this, numEdit, qtyUnitsPicker));

		// 价格处理
		priceHundPicker.setOnValueChangedListener(new HundredsPickerListener(this, priceDecsPicker, priceUnitsPicker, priceEdit));
		// Each price picker listener gets the other two pickers, so any digit change can rebuild
		// the whole price in priceEdit.
		priceDecsPicker.setOnValueChangedListener(new HundredsUnitsListener(this, priceHundPicker, priceUnitsPicker, priceEdit));
		priceUnitsPicker.setOnValueChangedListener(new UnitsPickerListener(this, priceHundPicker, priceDecsPicker, priceEdit));

		focusedEdit.setOnFocusChangeListener(new NameListFocusListener(this));
		priceEdit.addTextChangedListener(new AmountTextWatcher(this, priceEdit, priceUnitsPicker, priceDecsPicker, priceHundPicker));
		// 监听数量修改
		numEdit.addTextChangedListener(new NumberInputWatcher(this, numEdit, qtyTensPicker, qtyUnitsPicker));
		if (focusedEdit != null) {
			focusedEdit.requestFocus();//获得焦点
		}
		
		dialog.setView(view, 0, 0, 0, 0);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// A tap on the dialog hides the keyboard. If the name field has focus and the keyboard
		// looks open or the name is filled, the tap is consumed. The keyboard counts as open when
		// the visible frame's bottom is above two thirds of the window height, e.g. bottom 450 in
		// an 800-high window. Otherwise the tap is consumed only if another field has focus.
		dialog.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (focusedEdit.hasFocus()) {
						Activity activity = MainActivity.this;
						int height = activity.getWindow().getDecorView().getHeight();
						Rect rect = new Rect();
						activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
						// 软键盘弹出或名称已填写时只隐藏键盘
						if (height * 2 / 3 > rect.bottom || !focusedEdit.getText().toString().equals("")) {
							hideKeyboard(dialog.getWindow().getDecorView().getWindowToken());
							return true;
						}
					}
					hideKeyboard(dialog.getWindow().getDecorView().getWindowToken());
					EditText[] valLists = { unitEdit, numEdit, priceEdit, remarksEdit, brandEdit, modelEdit };
					for (int i = 0; i < valLists.length; i++) {
						EditText editText = valLists[i];
						if (editText.hasFocus()) {
							return true;
						}
					}
				}
				return false;
			}
		});
		
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();  
        // 75% of the screen width, or 88% by 90% on devices where isHuaweiDevice is true.
        params.width = (int) (screenWidth * 0.75);  
		if (isHuaweiDevice()) {
			params.height = (int) (screenHeight * 0.9);
			params.width = (int) (screenWidth * 0.88);
		}
        dialog.getWindow().setAttributes(params);
        dialog.setOnDismissListener(new DialogDismissListener());
        // Callers ignore the result; it is always null.
        return null;
	}

	/**
	 * Shows a non-cancelable OK/Cancel dialog with the given message. The "don't ask again" box
	 * appears only when a check listener is given and showBoxOption is true. dialogOpen is set
	 * here and cleared on dismiss.
	 */
	public final void showConfirmDialog(String content, DialogInterface.OnClickListener confirmClickListener, CompoundButton.OnCheckedChangeListener checkListener) {
		dialogOpen = true;
		AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false)
				.setPositiveButton(R.string.ok, confirmClickListener)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
		}).create();

		View dialogView = View.inflate(MApplication.appContext, R.layout.dialog_confirm, null);
		TextView textView = dialogView.findViewById(R.id.tv_confirm_message);
		textView.setText(content);

		CheckBox checkBox = dialogView.findViewById(R.id.cb_no_ask);
		if (checkListener != null && showBoxOption) {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setText(getString(R.string.dont_ask_again));
			checkBox.setOnCheckedChangeListener(checkListener);
		}

		dialog.setView(dialogView, 0, 0, 0, 0);
		dialog.setOnDismissListener(new DialogDismissListener());

		dialog.show();
	}

	/**
	 * These static forms forward to the instance methods of the same names.
	 */
	public static void initDocsDirStatic(MainActivity activity) {
		activity.initDocsDir();
	}

	public static void showConfirmDialogStatic(MainActivity activity, String content,
			DialogInterface.OnClickListener confirmClickListener, CompoundButton.OnCheckedChangeListener checkListener) {
		activity.showConfirmDialog(content, confirmClickListener, checkListener);
	}

	public static void setPickerDigitsStatic(MainActivity activity, String price, NumberPicker priceUnitsPicker,
			NumberPicker priceDecsPicker, NumberPicker priceHundPicker) {
		activity.setPickerDigits(price, priceUnitsPicker, priceDecsPicker, priceHundPicker);
	}

	/**
	 * Clears the flag that onClick checks, whichever way the dialog closed.
	 */
	public class DialogDismissListener implements DialogInterface.OnDismissListener {
		@Override
		public void onDismiss(DialogInterface dialog) {
			dialogOpen = false;
		}
	}

	
	@Override
	public void onDestroy() {
		// headView is null only if initTitle failed before creating it; then there are no
		// receivers to unregister.
		super.onDestroy();
		if (headView == null) {
			overridePendingTransition(0, R.anim.close_exit);
			return;
		}
		//sdcard广播
		HeadView.SDCARDBroadcast sDCARDBroadcast = headView.sdcardReceiver;
		// Unregisters each receiver the header holds, skipping any that is null.
		if (sDCARDBroadcast != null) {
			unregisterReceiver(sDCARDBroadcast);
		}
		BroadcastReceiver batteryBroadcast = headView.batteryReceiver;
		if (batteryBroadcast != null) {
			unregisterReceiver(batteryBroadcast);
		}
		BroadcastReceiver networkBroadcast = headView.networkReceiver;
		if (networkBroadcast != null) {
			unregisterReceiver(networkBroadcast);
		}
		HeadView.EthernetReceiver ethernetReceiver = headView.ethernetReceiver;
		if (ethernetReceiver != null) {
			unregisterReceiver(ethernetReceiver);
		}
		overridePendingTransition(0, R.anim.close_exit);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the close animation, and the key still goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.close_exit);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	class PageClickListener implements View.OnClickListener {
		/**
		 * Resets all three arrows to neutral, then toggles the clicked column. Lists with 0 or 1
		 * row are left unsorted with neutral arrows. Type 0 is price, 1 is quantity and 2 is
		 * total, matching sortMaterials.
		 */
		@Override
		public void onClick(View v) {
			setArrowIcon(sortPriceView, -1);
			setArrowIcon(sortNumView, -1);
			setArrowIcon(sortTotalView, -1);
			switch (v.getId()) {
			case R.id.tv_sort_num:
				if (materials.size() > 1) {
					toggleSortArrow(MainActivity.this, sortNumView, 1);
				}
				break;
			case R.id.tv_sort_price:
				if (materials.size() > 1) {
					toggleSortArrow(MainActivity.this, sortPriceView, 0);
				}
				break;
			case R.id.tv_sort_total:
				if (materials.size() > 1) {
					toggleSortArrow(MainActivity.this, sortTotalView, 2);
				}
				break;
			default:
				break;
			}
		}
	}

	// 规格点选
	public class SpecClickListener implements View.OnClickListener {
		/**
		 * Highlights the clicked chip, greys the rest, stores the clicked child's index as
		 * selectedSpecIndex and re-checks whether confirm can be enabled.
		 */
		@Override
		public void onClick(View view) {
			LinearLayout layout = specLayout;
			if (layout != null) {
				int childCount = layout.getChildCount();
				for (int i = 0; i < childCount; i++) {
					if (specLayout.getChildAt(i) instanceof TextView) {
						TextView child = (TextView) specLayout.getChildAt(i);
						if (specLayout.getChildAt(i) != view) {
							child.setBackgroundResource(R.drawable.rt_bg_gray);
							child.setTextColor(ResourceUtils.getColor(R.color.text_normal));
						} else {
							child.setBackgroundResource(R.drawable.rt_click_blue);
							child.setTextColor(ResourceUtils.getColor(R.color.white));
							selectedSpecIndex = i;
							updateConfirmState(MainActivity.this, confirmButton);
						}
					}
				}
			}
		}
	}

	// 对列表进行排序并刷新
	public final void sortMaterials(final int field, final boolean asc) {
		// Sorts rows in place by the numeric value of price, quantity or total, so "9.00" comes
		// before "10.00" ascending, unlike text order. Collections.sort is stable, so equal values
		// keep their order.
		Collections.sort(materials, new Comparator() {
			@Override
			public int compare(Object lhs, Object rhs) {
				MaterialInfo q = (MaterialInfo) lhs;
				MaterialInfo p = (MaterialInfo) rhs;

				String fn = "";
				String fa = "";

				switch (field) {
				case 0:
					fn = q.getPrice();
					fa = p.getPrice();
					break;
				case 1:
					fn = q.getNum();
					fa = p.getNum();
					break;
				default:
					fn = q.getTotal();
					fa = p.getTotal();
					break;
				}

				if (asc) {
					return Double.compare(Double.parseDouble(fn), Double
							.parseDouble(fa));
				} else {
					return Double.compare(Double.parseDouble(fa), Double
							.parseDouble(fn));
				}
			}
		});
		materialAdapter.setItems(materials);
	}

	public void hideKeyboard(IBinder binder) {
		// A null binder falls back to the activity's own window token; nothing happens before the
		// window has a decor view.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getWindow().peekDecorView() != null) {
			imm.hideSoftInputFromWindow(binder == null ? getWindow().getDecorView().getWindowToken() : binder, 0);
		}
	}

	/**
	 * State 1 shows an up arrow, 0 a down arrow, and any other value the neutral icon. The icon
	 * height equals the text size in pixels so it scales with the header font.
	 */
	public final void setArrowIcon(TextView textView, int state) {
		Drawable drawable = null;
		if (state == 1) {
			drawable = getResources().getDrawable(R.drawable.arrow_up_white);
		} else if (state == 0) {
			drawable = getResources().getDrawable(R.drawable.arrow_down_white);
		} else {
			drawable = getResources().getDrawable(R.drawable.arrow_u_d_whilte);
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), (int) textView.getTextSize());
		textView.setCompoundDrawables(null, null, drawable, null);
		textView.setCompoundDrawablePadding(ResourceUtils.dp2px(2)); // 设置间距为2dp
	}

	public final void setPickerDigits(String price,
			NumberPicker priceUnitsPicker, NumberPicker priceDecsPicker,
			NumberPicker priceHundPicker) {
		// Puts the last three digits of a whole-number price on the pickers: "45" gives hundreds
		// 0, tens 4, units 5. From 999 up all three show 9, so "1250" shows as 999.
		String[] nums = price.split("");
		priceUnitsPicker.setValue(Integer.parseInt(nums[nums.length - 1]));
		int nLen = nums.length;
		priceHundPicker.setValue(nLen > 2 ? Integer.parseInt(nums[nLen - 3]) : 0);
		priceDecsPicker.setValue(nLen > 1 ? Integer.parseInt(nums[nLen - 2]) : 0);
		int iPrice = Integer.parseInt(price);
		if(iPrice >= 999) {
			priceHundPicker.setValue(9);
			priceDecsPicker.setValue(9);
			priceUnitsPicker.setValue(9);
		}
	}

	public final void saveHistory(Map<String,String> infoMap, String key) {
		// Empty values are not recorded. A repeated value moves to the front instead of appearing
		// twice: [A,B,C] plus B becomes [B,A,C].
		String value = AppUtils.getMapValue(infoMap, key, "");
		if(value.equals("")) {
			return;
		}
		
		ArrayList<String> list = PreferenceListStore.getInstance().loadList(key);
		if(list == null) {
			list = new ArrayList<String>();
		} else {
			list.remove(value);
		}
		
		list.add(0, value);
		PreferenceListStore.getInstance().saveList(key, list);
	}

	/**
	 * An empty input returns "0" as is, not "0.00". Otherwise the result has exactly two decimals
	 * and no grouping. For example, "1234.5" gives "1234.50".
	 */
	public final String formatPrice(String dPrice) {
		if (dPrice.equals("")) {
			return "0";
		}
		return numberFormat.format(Float.parseFloat(dPrice));
	}
	
	public boolean isHuaweiDevice() {
		// The match is case-sensitive and only needs the brand to contain the marker.
		if(Build.BRAND.contains("HUAWEI")){
			return true;
		}
		return false;
	}

	// 更新总额
	public final void updateTotal() {
		// Adds up every row's total parsed with the Locale.US formatter; a row that fails to parse
		// is skipped. For example "10.00" and "2.50" give "12.50".
		double total = 0;
		for (int i = 0; i < materials.size(); i++) {
			try {
				total += numberFormat.parse(materials.get(i).getTotal()).doubleValue();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		String result = "" + numberFormat.format(total);
		totalView.setText(result);
	}
	
	/**
	 * Each call writes a copy of the materials list, taken now, to the cache file read in
	 * onCreate. The saves run one at a time in call order, so the last list is the one kept. No
	 * header map is passed.
	 */
	public final void saveCacheAsync() {
		final List<MaterialInfo> rows = new ArrayList<MaterialInfo>(materials);
		saveExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String charsetName = "UTF-8";
					csvHelper.writeCsv(new File(cacheDir + "/cache.csv"), rows, null, charsetName);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Whatever group sits at index 0 is written, as it is at the call. onCreate reads this file
	 * back and merges it as the custom group.
	 */
	public final void saveCommonJson() {
		Gson gson = new Gson();
		// The JSON is built on the calling thread before queueing, so later changes to group 0 do
		// not affect this write.
		final String json = gson.toJson(jsInfo.getCategorys().get(0));
		saveExecutor.execute(new Runnable() {
			@Override
			public void run() {
				File jsonName = new File(cacheDir + "/b_common.json");
				if (json != null) {
					if (!FileUtils.createOrExistsFile(jsonName)) {
						Log.e("FileIOUtils", "create file <" + jsonName + "> failed.");
					} else {
						BufferedWriter writer = null;
						try {
							// false opens the file for overwrite, so the file always holds a
							// single group.
							writer = new BufferedWriter(new FileWriter(jsonName, false));
							writer.write(json);
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							if (writer != null) {
								try {
									writer.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		});
	}
	
	/**
	 * Builds the export dialog with the title and seven header fields, prefilled from the saved
	 * input line when "saveInfo" is on. The export runs in ExportClickListener, and
	 * SaveInfoDismissListener stores the fields when the dialog closes.
	 */
	private AlertDialog showTitleDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_export, null);
		final EditText titleEdit = view.findViewById(R.id.et_title);
		// 批量录入信息
		buyCompanyEdit = view.findViewById(R.id.et_buy_company);
		buyContactEdit = view.findViewById(R.id.et_buy_contact);
		buyerTellEdit = view.findViewById(R.id.et_buyer_tell);
		constructionCompanyEdit = view.findViewById(R.id.et_cons_company);
		constructerEdit = view.findViewById(R.id.et_construer);
		consTellEdit = view.findViewById(R.id.et_cons_tell);
		final EditText projectNameEdit = view.findViewById(R.id.et_project_name);
		Button cancelButton = view.findViewById(R.id.btn_export_cancel);
		Button confirmButton = view.findViewById(R.id.btn_export_confirm);
		ImageButton closeButton = view.findViewById(R.id.ib_dialog_close);
		RadioGroup toolsOptionGroup = view.findViewById(R.id.rg_mode);
		final CheckBox saveBox = view.findViewById(R.id.cb_save_info);
		PreferenceListStore.getInstance();
		final boolean savStatus = PreferenceListStore.prefs.getBoolean("saveInfo", false);
		saveBox.setChecked(savStatus);
		// Seeds the title history with the default title the first time, so the title dropdown is
		// never empty.
		if (PreferenceListStore.getInstance().loadList("title") == null) {
			ArrayList<String> titles = new ArrayList<String>();
			titles.add(this.getString(R.string.default_title));
			PreferenceListStore.getInstance().saveList("title", titles);
		}
		if (savStatus) {
			PreferenceListStore store = PreferenceListStore.getInstance();
			HashMap<String, String> infoMap = new HashMap<String, String>();
			String input = PreferenceListStore.prefs.getString("input", "");
			// The saved input is one comma-joined line of eight fields; the all-empty form with
			// only commas is skipped.
			if (!input.equals(",,,,,,,,")) {
				String decoded = AppUtils.unquoteCsv(input);
				if (decoded == null || decoded.equals("")) {
					decoded = "";
				}
				// 空项用占位符填充，保证拆分后位置不变
				while (decoded.contains(",,")) {
					// Repeated because replace does not overlap matches: ",,," becomes
					// ",_isNull_,," after one pass and ",_isNull_,_isNull_," after two, so every
					// empty field keeps its position after the split.
					decoded = decoded.replace(",,", ",_isNull_,");
				}
				String[] values = decoded.split(",");
				for (int i = 0; i < values.length; i++) {
					// A stored field marker turns back into a literal comma, whether it is the
					// whole value or part of it.
					if (values[i].equals("_isSept_")) {
						values[i] = ",";
					} else if (values[i].contains("_isSept_")) {
						values[i] = values[i].replace("_isSept_", ",");
					} else if (values[i].equals("") || values[i] == null) {
						values[i] = "_isNull_";
					}
				}
				infoMap.put("title", store.restoreValue(values[0]));
				infoMap.put("buyCompany", store.restoreValue(values[1]));
				infoMap.put("buyContact", store.restoreValue(values[2]));
				infoMap.put("buyerTell", store.restoreValue(values[3]));
				infoMap.put("construCompany", store.restoreValue(values[4]));
				infoMap.put("construer", store.restoreValue(values[5]));
				infoMap.put("consTell", store.restoreValue(values[6]));
				infoMap.put("projectName", store.restoreValue(values[7]));
			}
			titleEdit.setText(AppUtils.getMapValue(infoMap, "title", ""));
			buyCompanyEdit.setText(AppUtils.getMapValue(infoMap, "buyCompany", ""));
			buyContactEdit.setText(AppUtils.getMapValue(infoMap, "buyContact", ""));
			buyerTellEdit.setText(AppUtils.getMapValue(infoMap, "buyerTell", ""));
			constructionCompanyEdit.setText(AppUtils.getMapValue(infoMap, "construCompany", ""));
			constructerEdit.setText(AppUtils.getMapValue(infoMap, "construer", ""));
			consTellEdit.setText(AppUtils.getMapValue(infoMap, "consTell", ""));
			projectNameEdit.setText(AppUtils.getMapValue(infoMap, "projectName", ""));
		}
		saveBox.setOnCheckedChangeListener(new IgnoreCheckListener(this));
		buyCompanyEdit.setOnFocusChangeListener(new BuyCompanyFocusListener(this));
		buyContactEdit.setOnFocusChangeListener(new BuyContactFocusListener(this));
		buyerTellEdit.setOnFocusChangeListener(new BuyerTellFocusListener(this));
		constructionCompanyEdit.setOnFocusChangeListener(new ConstruCompanyFocusListener(this));
		constructerEdit.setOnFocusChangeListener(new ConstruerFocusListener(this));
		consTellEdit.setOnFocusChangeListener(new ConsTellFocusListener(this));
		projectNameEdit.setOnFocusChangeListener(new ProjectNameFocusListener(this, projectNameEdit));
			
		titleEdit.setOnFocusChangeListener(new TitleFocusListener(this, titleEdit));
		titleEdit.setOnClickListener(new NoOpClickListener(this));
		closeButton.setOnClickListener(new CloseDialogListener(this, dialog));
		cancelButton.setOnClickListener(new HideDialogListener(this, dialog));
		confirmButton.setOnClickListener(new ExportClickListener(this, titleEdit, projectNameEdit, dialog));

		// Export defaults to Excel each time the dialog opens.
		toolsOptionGroup.check(R.id.mode_xls);
		toolsOptionGroup.setOnCheckedChangeListener(new ModeRadioListener(this));
		
		dialog.setView(view, 0, 0, 0, 0);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnDismissListener(new SaveInfoDismissListener(this, saveBox, titleEdit, projectNameEdit));
		dialog.show();
		
		TouchHideKeyboardListener touchDowner = new TouchHideKeyboardListener(this, dialog, titleEdit, projectNameEdit);
        dialog.getWindow().getDecorView().setOnTouchListener(touchDowner);
		
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 75% of the screen width, 88% on 800- and 480-wide screens, and 65% by 70% on devices
        // where isHuaweiDevice is true.
        params.width = (int) (screenWidth * 0.75);
		if (screenWidth == 800 || screenWidth == 480) {
			params.width = (int) (screenWidth * 0.88);
		}
		if (isHuaweiDevice()) {
			params.height = (int) (screenHeight * 0.7);
			params.width = (int) (screenWidth * 0.65);
		}
        dialog.getWindow().setAttributes(params);
        return dialog;
	}

	/* 添加数据
      id: 编号; name: 名称; model: 型号; num: 数量; price: 单价; unit: 单位; remark: 备注 */
	public final void addMaterial(int id, String name, String model, String num, String price, String unit, String remark) {
    	// Empty quantity or price counts as 0. The price is stored formatted and the total is
    	// quantity times price, formatted: quantity "3" and price "12.5" give price "12.50" and
    	// total "37.50". A row with one fixed name is built but never added.
    	if(num.equals("")) {
    		num = "0";
		}
    	if(price.equals("")) {
    		price = "0";
		}
    	MaterialInfo info = new MaterialInfo();
    	info.setId(id);
    	info.setName(name);
    	info.setNum(num);
    	info.setModel(model);
    	info.setPrice(formatPrice(price));
    	info.setUnit(unit);
    	double totalD = Double.parseDouble(num) * Double.parseDouble(price);
    	info.setTotal(formatPrice("" + totalD));
    	info.setRemarks(remark);
		if (!name.equals("硬盘0T")) {
			materials.add(info);
		}
	}
}
