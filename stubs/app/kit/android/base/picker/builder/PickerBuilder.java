// Stand-in for the maker's unpublished image picker SDK (no registry serves it): collects the settings of a
// pick (config, presenter) and drops the filtered mime types from it.
package app.kit.android.base.picker.builder;

import com.jkjoy.android.game.imagepicker.bean.MimeType;
import com.jkjoy.android.game.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.jkjoy.android.game.imagepicker.presenter.IPickerPresenter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PickerBuilder {

    public MultiSelectConfig config = new MultiSelectConfig();
    public IPickerPresenter presenter;
    private final Set<MimeType> filteredMimeTypes = new HashSet<>();

    public PickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    /** types are never offered, whatever the config's mime types say. */
    public PickerBuilder filterMimeTypes(MimeType... types) {
        if (types != null) {
            filteredMimeTypes.addAll(Arrays.asList(types));
        }
        return this;
    }

    public void prepareConfig() {
        if (config.getMimeTypes() != null) {
            Set<MimeType> types = new HashSet<>(config.getMimeTypes());
            types.removeAll(filteredMimeTypes);
            config.setMimeTypes(types);
        }
    }
}
