// Stand-in for the B4A runtime: the soft keyboard and the Done action of an edit text.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

public class IME {
	private String event;

	public void Initialize(String eventName) {
		event = eventName.toLowerCase(BA.cul);
	}

	/** The Done action raises <name>_handleaction; a sub that returns true keeps the keyboard open. */
	public void AddHandleActionEvent(EditText edit, final BA ba) {
		edit.setOnEditorActionListener((v, actionId, keyEvent) -> {
			Object keep = ba.raiseEvent(v, event + "_handleaction");
			return Boolean.TRUE.equals(keep);
		});
	}

	/** Sets the input type and lets through only the accepted characters. */
	public void SetCustomFilter(EditText edit, int inputType, final String accepted) {
		edit.setInputType(inputType);
		edit.setFilters(new InputFilter[] { (source, start, end, dest, dstart, dend) -> {
			StringBuilder sb = new StringBuilder();
			for (int i = start; i < end; i++)
				if (accepted.indexOf(source.charAt(i)) >= 0)
					sb.append(source.charAt(i));
			return sb.length() == end - start ? null : sb;
		} });
	}

	public void ShowKeyboard(View view) {
		view.requestFocus();
		manager(view).showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	public void HideKeyboard(BA ba) {
		View view = ba.activity.getCurrentFocus();
		if (view != null)
			manager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	private static InputMethodManager manager(View view) {
		return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
