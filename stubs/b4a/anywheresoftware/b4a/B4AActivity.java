// Stand-in for the B4A runtime: what an activity built by B4A offers the runtime.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
