package tabhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the part of Android (the host) that runs the activities of a TabActivity's tabs,
 * which Robolectric does not do: its own shadows of TabActivity, ActivityGroup, TabHost and TabSpec
 * are replaced by empty ones, so the real classes run, and LocalActivityManager starts each tab's
 * activity with Robolectric as a child of the tab activity. Registered for the tests in
 * robolectric.properties.
 */
public class TabShadows {
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** One activity per tab id; in single mode, as for tabs, only the current one is resumed. */
	@Implements(LocalActivityManager.class)
	public static class Manager {
		@RealObject
		private LocalActivityManager real;
		private final Map<String, ActivityController<? extends Activity>> activities =
				new HashMap<String, ActivityController<? extends Activity>>();
		private String currentId;
		private boolean resumed;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			ActivityController<? extends Activity> controller = activities.get(id);
			// As in Android, the same intent reuses the activity unless it asks to clear the top.
			if (controller != null && (!controller.get().getIntent().filterEquals(intent)
					|| (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
				destroyActivity(id, true);
				controller = null;
			}
			if (resumed && currentId != null && !currentId.equals(id))
				activities.get(currentId).pause();
			if (controller == null) {
				Activity parent = ReflectionHelpers.getField(real, "mParent");
				controller = Robolectric.buildActivity(
						Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
				Activity child = controller.get();
				shadowOf(child).setParent(parent);
				ReflectionHelpers.setField(Activity.class, child, "mParent", parent);
				ReflectionHelpers.setField(Activity.class, child, "mEmbeddedID", id);
				// Never made visible: TabHost puts the child's window into its own content.
				controller.create().start().postCreate(null);
				activities.put(id, controller);
			}
			if (resumed && !id.equals(currentId))
				controller.resume();
			currentId = id;
			return controller.get().getWindow();
		}

		@Implementation
		protected Window destroyActivity(String id, boolean finish) {
			ActivityController<? extends Activity> controller = activities.remove(id);
			if (controller == null)
				return null;
			if (id.equals(currentId)) {
				if (resumed)
					controller.pause();
				currentId = null;
			}
			// As in Android, a child destroyed to finish is finishing; one destroyed to be recreated is not.
			if (finish)
				ReflectionHelpers.setField(Activity.class, controller.get(), "mFinished", true);
			controller.stop().destroy();
			return controller.get().getWindow();
		}

		@Implementation
		protected Activity getActivity(String id) {
			ActivityController<? extends Activity> controller = activities.get(id);
			return controller == null ? null : controller.get();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return currentId == null ? null : getActivity(currentId);
		}

		@Implementation
		protected String getCurrentId() {
			return currentId;
		}

		@Implementation
		protected void dispatchResume() {
			resumed = true;
			if (currentId != null)
				activities.get(currentId).resume();
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			if (resumed && currentId != null)
				activities.get(currentId).pause();
			resumed = false;
		}

		@Implementation
		protected void dispatchStop() {
			for (ActivityController<? extends Activity> controller : activities.values())
				controller.stop();
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			for (String id : activities.keySet().toArray(new String[0]))
				destroyActivity(id, finishing);
		}
	}
}
