// Stand-in for the B4A runtime: the gestures library, of which the code only keeps an instance.
package anywheresoftware.b4a.agraham.gestures;

public class Gestures {
}
