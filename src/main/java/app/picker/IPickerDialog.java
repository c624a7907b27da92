package app.picker;

/** A picker's dialog; PickerDialog uses none of its members, so it declares none. */
public interface IPickerDialog {
}
