/*
 * Screen and input helpers: detecting a navigation bar and its height, detecting tall-ratio
 * displays, formatting numbers to at most two decimals, and driving an EditText from an on-screen
 * number keypad. The keypad method keeps the field a decimal number of at most 8 characters with
 * at most two fraction digits. isAllScreenDevice works out its answer once and keeps it in two
 * static fields.
 */
package dorratia.zaiuk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.EditText;

import dorratia.zaiuk.ZaiUKApplication;

import java.text.NumberFormat;

public class PublishUtils {

	/**
	 * 底部导航栏显示状态
	 */
	public static boolean isNavigationBarShow(Activity activity) {
		boolean result = false;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			Point realSize = new Point();
			display.getSize(size);
			display.getRealSize(realSize);
			// A difference between the full display height and the height usable by the app is
			// read as a visible bar; for example, 2340 against 2214 gives true.
			result = realSize.y != size.y;
		} else {
			// getRealSize is not available below API 17, so a device with neither a permanent menu
			// key nor a back key is taken to use on-screen keys.
			boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
			boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
			result = !(menu || back);
		}
		return result;
	}

	/**
	 * 底部导航栏的高度
	 * @param context
	 * @return
	 */
	public static int getNavigationBarHeight(Context context) {
		int result = 0;
		// Returns 0 when hasNavBar says there is no bar or the system dimension cannot be found.
		if(hasNavBar(context)) {
			Resources res = context.getResources();
			int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
			if(resourceId > 0) {
				result = res.getDimensionPixelSize(resourceId);
			}
		}
		return result;
	}

	/**
	 * 判断底部导航栏是否存在
	 * @param context
	 * @return
	 */
	public static boolean hasNavBar(Context context) {
		Resources res = context.getResources();
		// Starts from the system bool resource; an identifier of 0 means it was not found, and the
		// default is false.
		int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
		boolean hasNav = resourceId > 0 ? res.getBoolean(resourceId) : false;
		// check override flag
		String sNavBarOverride = null;
		try {
			Class c = Class.forName("android.os.SystemProperties");
			// Read by reflection; any failure leaves the override null, so the resource value
			// stands. "1" clears hasNav, "0" sets it, and any other value keeps it.
			sNavBarOverride = (String) c.getMethod("get", String.class).invoke(c, "qemu.hw.mainkeys");
		} catch (Exception e) {
		}
		if ("1".equals(sNavBarOverride)) {
			hasNav = false;
		} else if ("0".equals(sNavBarOverride)) {
			hasNav = true;
		}
		return hasNav;
	}

	/**
	 * 给EditText添加内容
	 *
	 * @param editText
	 * @param add
	 */
	public static void addEditContent(EditText editText, String add) {
		if(editText == null) {
			return;
		}
		String content = editText.getText().toString();
		boolean isDot = false;
		int lastLen = 0;
		if(!TextUtils.isEmpty(content)) {
			isDot = content.contains(".");
			if(isDot) {
				// Java's split drops trailing empty parts, so "12." gives one part and lastLen
				// stays 0, while "3.14" gives 2.
				String[] contents = content.split("\\.");
				if(contents.length == 2) {
					lastLen = contents[1].length();
				}
			}
		}

		// 长度达到8时只允许 d（删除）
		if(!TextUtils.isEmpty(content) && content.length() >= 8 && !TextUtils.equals("d", add)) {
			return;
		}

		// Keys not listed here change nothing, but still move the cursor to the end below.
		switch(add) {
			case "0":
				// Stops "00" only while the field is exactly "0".
				if(TextUtils.equals("0", content)) {
					return;
				}
				if(isDot) {
					// A digit is refused once two decimals exist, so "3.14" plus "1" stays "3.14".
					if(lastLen == 2) {
						return;
					}
				}
				editText.append("0");
				break;
			case "1":
				if(isDot) {
					if(lastLen == 2) {
						return;
					}
				}
				editText.append("1");
				break;
			case "2":
				if(isDot) {
					if(lastLen == 2) {
						return;
					}
				}
				editText.append("2");
				break;
			case "3":
				if(isDot) {
					if(lastLen == 2) {
						return;
					}
				}
				editText.append("3");
				break;
			case "4":
				if(isDot) {
					if(lastLen == 2) {
						return;
					}
				}
				editText.append("4");
				break;
			case "5":
				if(isDot) {
					if(lastLen == 2) {
						return;
					}
				}
				editText.append("5");
				break;
			case "6":
				if(isDot) {
					if(lastLen == 2) {
						return;
					}
				}
				editText.append("6");
				break;
			case "7":
				if(isDot) {
					if(lastLen == 2) {
						return;
					}
				}
				editText.append("7");
				break;
			case "8":
				if(isDot) {
					if(lastLen == 2) {
						return;
					}
				}
				editText.append("8");
				break;
			case "9":
				if(isDot) {
					if(lastLen == 2) {
						return;
					}
				}
				editText.append("9");
				break;
			case "d":
				// Removes the last character; with one or no characters the field is cleared.
				if(content.length() > 1) {
					editText.setText(content.substring(0, content.length() - 1));
				} else {
					editText.setText("");
				}
				break;
			case ".":
				// A dot is refused on an empty field or one that already has a dot, so a value can
				// never start with ".".
				if(!TextUtils.isEmpty(content)) { // 只要有.就返回
					if(content.contains(".")) {
						return;
					}
				} else {
					return;
				}
				editText.append(".");
				break;

		}
		// 设置光标到末尾
		String cur = editText.getText().toString();
		// setText in the delete case moves the cursor back to the start, so it is moved to the end
		// again to keep input appending there.
		if(!TextUtils.isEmpty(cur)) {
			editText.setSelection(cur.length());
		}
	}

	/**
	 * Double去掉多余的小数点尾数0，最多保留两位小数
	 * @param number
	 * @return
	 */
	public static String formatFloatNumber(double number) {
		// Uses the default locale, so the decimal separator follows the device; 3.0 gives "3",
		// 2.456 gives "2.46", and with grouping off 12345.5 stays "12345.5".
		NumberFormat nf= NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setGroupingUsed(false);
		return nf.format(number);
	}

	/**
	 * Cache for isAllScreenDevice; volatile so that every thread sees the stored result.
	 */
	private static volatile boolean mHasCheckAllScreen;
	private static volatile boolean mIsAllScreenDevice;

	public static boolean isAllScreenDevice() {
		if(mHasCheckAllScreen) {
			return mIsAllScreenDevice;
		}
		// The flag is set before the checks, so a false answer from old devices or a null
		// WindowManager is also cached.
		mHasCheckAllScreen = true;
		mIsAllScreenDevice = false;
		// 低于 API 21的，都不会是全面屏。。。
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return false;
		}

		WindowManager wm = (WindowManager) ZaiUKApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
		if(wm != null) {
			Display display = wm.getDefaultDisplay();
			Point point = new Point();
			display.getRealSize(point);
			float width, height;
			// The shorter side is taken as width so the ratio does not depend on orientation;
			// 1080x2340 gives about 2.17, at least 1.97 and so true, while 1080x1920 gives 1.78
			// and false.
			if(point.x < point.y) {
				width = point.x;
				height = point.y;
			} else {
				width = point.y;
				height = point.x;
			}
			if(height / width >= 1.97f) {
				mIsAllScreenDevice = true;
			}
		}
		return mIsAllScreenDevice;
	}
}
