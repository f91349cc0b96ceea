/*
 * Holds typed references to the views of the scan_activity layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated tree straight to bind. bind
 * searches the tree for each of the 60 child IDs in a fixed order. It stops at the first one that
 * is absent and throws with that ID's resource name, and only when all are present does it build
 * an instance. Every field is final and set once in the private constructor.
 */
package com.valdavio.sealslingscanner.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.sealslingscanner.R;

/**
 * Implements ViewBinding, so getRoot is the one method other code can rely on generically.
 * Everything else is reached through the public final fields, which are never null once bind has
 * returned, because bind is the only caller of the constructor.
 */
public final class ScanActivityBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so the root is exposed only through getRoot. bind fills it
   * by casting the passed view, so the layout's top element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button fields here and below come from IDs such as btn_cancel. This class attaches no
   * listeners, so click handling is left to whoever holds the binding.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final Button btnReplace;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnSenddata;

  /**
   * The dbg-prefixed views are required like all others. If the layout ever drops dbgClearDb,
   * dbgPost, dbgRow1 or dbgScan, bind throws rather than leaving the field null.
   */
  @NonNull
  public final Button dbgClearDb;

  @NonNull
  public final Button dbgPost;

  @NonNull
  public final LinearLayout dbgRow1;

  @NonNull
  public final Button dbgScan;

  @NonNull
  public final Button scanBtnSave;

  /**
   * The eleven EditText fields give direct access to the text inputs. This class never reads or
   * writes their contents, so values typed by the user stay in the views until the caller collects
   * them.
   */
  @NonNull
  public final EditText scanInputAddress;

  @NonNull
  public final EditText scanInputInput1;

  @NonNull
  public final EditText scanInputInput2;

  @NonNull
  public final EditText scanInputInput3;

  @NonNull
  public final EditText scanInputInput4;

  @NonNull
  public final EditText scanInputNote;

  @NonNull
  public final EditText scanInputOutput1;

  @NonNull
  public final EditText scanInputOutput2;

  @NonNull
  public final EditText scanInputOutput3;

  @NonNull
  public final EditText scanInputOutput4;

  @NonNull
  public final EditText scanInputSection;

  /**
   * Declared as TextView because that is the type bind assigns from the lookup. Changing the
   * element at this ID in the layout to something that is not a TextView would make the assignment
   * in bind fail with a ClassCastException.
   */
  @NonNull
  public final TextView scanLayoutArtnr;

  /**
   * The only FrameLayout held here. It is found by scan_layout_frame_inputs like any other
   * descendant, so its position in the hierarchy does not matter to bind.
   */
  @NonNull
  public final FrameLayout scanLayoutFrameInputs;

  /**
   * The scanLayoutInputs containers are kept separately from the EditText fields. bind looks each
   * one up independently and does not check which parent any EditText sits in.
   */
  @NonNull
  public final LinearLayout scanLayoutInputsAdress;

  @NonNull
  public final LinearLayout scanLayoutInputsInput1;

  @NonNull
  public final LinearLayout scanLayoutInputsInput2;

  @NonNull
  public final LinearLayout scanLayoutInputsInput3;

  @NonNull
  public final LinearLayout scanLayoutInputsInput4;

  @NonNull
  public final LinearLayout scanLayoutInputsNotering;

  @NonNull
  public final LinearLayout scanLayoutInputsOutput1;

  @NonNull
  public final LinearLayout scanLayoutInputsOutput2;

  @NonNull
  public final LinearLayout scanLayoutInputsOutput3;

  @NonNull
  public final LinearLayout scanLayoutInputsOutput4;

  @NonNull
  public final LinearLayout scanLayoutInputsSektion;

  @NonNull
  public final TextView scanLayoutManufacturer;

  @NonNull
  public final TextView scanLayoutProject;

  @NonNull
  public final TextView scanLayoutScandate;

  @NonNull
  public final TextView scanLayoutSerial;

  @NonNull
  public final TextView scanLayoutSqlid;

  @NonNull
  public final TextView scanLayoutUnit;

  @NonNull
  public final TextView scanLayoutUnitdate;

  /**
   * Held with the framework Switch type, so the layout must use that class or a subclass of it at
   * scan_remark_done.
   */
  @NonNull
  public final Switch scanRemarkDone;

  /**
   * bind only stores the reference. Nothing in this class sets an adapter or layout manager, so
   * the list shows nothing until the caller configures it.
   */
  @NonNull
  public final RecyclerView scanUnitlist;

  /**
   * The textView fields take their names from the layout IDs as they stand. Like the other views
   * they are required, so removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView310;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView410;

  @NonNull
  public final TextView textView4100;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Private so that bind is the only way to get an instance, which guarantees every argument was
   * checked against null first. The parameter order matches the argument order in bind. Adding a
   * view means adding it to the field list, this parameter list, the assignments and the call in
   * bind together.
   */
  private ScanActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnRemove, @NonNull Button btnReplace, @NonNull Button btnScan,
      @NonNull Button btnSenddata, @NonNull Button dbgClearDb, @NonNull Button dbgPost,
      @NonNull LinearLayout dbgRow1, @NonNull Button dbgScan, @NonNull Button scanBtnSave,
      @NonNull EditText scanInputAddress, @NonNull EditText scanInputInput1,
      @NonNull EditText scanInputInput2, @NonNull EditText scanInputInput3,
      @NonNull EditText scanInputInput4, @NonNull EditText scanInputNote,
      @NonNull EditText scanInputOutput1, @NonNull EditText scanInputOutput2,
      @NonNull EditText scanInputOutput3, @NonNull EditText scanInputOutput4,
      @NonNull EditText scanInputSection, @NonNull TextView scanLayoutArtnr,
      @NonNull FrameLayout scanLayoutFrameInputs, @NonNull LinearLayout scanLayoutInputsAdress,
      @NonNull LinearLayout scanLayoutInputsInput1, @NonNull LinearLayout scanLayoutInputsInput2,
      @NonNull LinearLayout scanLayoutInputsInput3, @NonNull LinearLayout scanLayoutInputsInput4,
      @NonNull LinearLayout scanLayoutInputsNotering,
      @NonNull LinearLayout scanLayoutInputsOutput1,
      @NonNull LinearLayout scanLayoutInputsOutput2,
      @NonNull LinearLayout scanLayoutInputsOutput3,
      @NonNull LinearLayout scanLayoutInputsOutput4,
      @NonNull LinearLayout scanLayoutInputsSektion, @NonNull TextView scanLayoutManufacturer,
      @NonNull TextView scanLayoutProject, @NonNull TextView scanLayoutScandate,
      @NonNull TextView scanLayoutSerial, @NonNull TextView scanLayoutSqlid,
      @NonNull TextView scanLayoutUnit, @NonNull TextView scanLayoutUnitdate,
      @NonNull Switch scanRemarkDone, @NonNull RecyclerView scanUnitlist,
      @NonNull TextView textView3, @NonNull TextView textView31, @NonNull TextView textView310,
      @NonNull TextView textView32, @NonNull TextView textView33, @NonNull TextView textView34,
      @NonNull TextView textView35, @NonNull TextView textView36, @NonNull TextView textView37,
      @NonNull TextView textView38, @NonNull TextView textView39, @NonNull TextView textView4,
      @NonNull TextView textView40, @NonNull TextView textView410, @NonNull TextView textView4100,
      @NonNull TextView textView5, @NonNull TextView textView6) {
    // Plain field stores with no further work; the constructor does not touch the view tree.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRemove = btnRemove;
    this.btnReplace = btnReplace;
    this.btnScan = btnScan;
    this.btnSenddata = btnSenddata;
    this.dbgClearDb = dbgClearDb;
    this.dbgPost = dbgPost;
    this.dbgRow1 = dbgRow1;
    this.dbgScan = dbgScan;
    this.scanBtnSave = scanBtnSave;
    this.scanInputAddress = scanInputAddress;
    this.scanInputInput1 = scanInputInput1;
    this.scanInputInput2 = scanInputInput2;
    this.scanInputInput3 = scanInputInput3;
    this.scanInputInput4 = scanInputInput4;
    this.scanInputNote = scanInputNote;
    this.scanInputOutput1 = scanInputOutput1;
    this.scanInputOutput2 = scanInputOutput2;
    this.scanInputOutput3 = scanInputOutput3;
    this.scanInputOutput4 = scanInputOutput4;
    this.scanInputSection = scanInputSection;
    this.scanLayoutArtnr = scanLayoutArtnr;
    this.scanLayoutFrameInputs = scanLayoutFrameInputs;
    this.scanLayoutInputsAdress = scanLayoutInputsAdress;
    this.scanLayoutInputsInput1 = scanLayoutInputsInput1;
    this.scanLayoutInputsInput2 = scanLayoutInputsInput2;
    this.scanLayoutInputsInput3 = scanLayoutInputsInput3;
    this.scanLayoutInputsInput4 = scanLayoutInputsInput4;
    this.scanLayoutInputsNotering = scanLayoutInputsNotering;
    this.scanLayoutInputsOutput1 = scanLayoutInputsOutput1;
    this.scanLayoutInputsOutput2 = scanLayoutInputsOutput2;
    this.scanLayoutInputsOutput3 = scanLayoutInputsOutput3;
    this.scanLayoutInputsOutput4 = scanLayoutInputsOutput4;
    this.scanLayoutInputsSektion = scanLayoutInputsSektion;
    this.scanLayoutManufacturer = scanLayoutManufacturer;
    this.scanLayoutProject = scanLayoutProject;
    this.scanLayoutScandate = scanLayoutScandate;
    this.scanLayoutSerial = scanLayoutSerial;
    this.scanLayoutSqlid = scanLayoutSqlid;
    this.scanLayoutUnit = scanLayoutUnit;
    this.scanLayoutUnitdate = scanLayoutUnitdate;
    this.scanRemarkDone = scanRemarkDone;
    this.scanUnitlist = scanUnitlist;
    this.textView3 = textView3;
    this.textView31 = textView31;
    this.textView310 = textView310;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView4 = textView4;
    this.textView40 = textView40;
    this.textView410 = textView410;
    this.textView4100 = textView4100;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * Satisfies ViewBinding with a covariant return type, so callers holding a ScanActivityBinding
   * get a ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for an unattached inflate. It passes a null parent and false, so the returned root
   * has no parent and the caller decides where to place it.
   */
  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the attach branch in the three-argument overload is skipped, so this path
    // never calls addView on null.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent must only be true when parent is non-null. With a null parent and true, the
   * addView call throws a NullPointerException before bind runs.
   */
  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when attaching is requested. That way
    // LayoutInflater returns the layout's own root rather than the parent, and when parent is
    // non-null it still uses it to build layout parameters for the root. The manual addView below
    // then does the attaching.
    View root = inflater.inflate(R.layout.scan_activity, parent, false);
    // Example: inflate(inflater, container, true) inflates with container only for layout
    // parameters, adds the root to container here, and then binds the root. The returned binding's
    // getRoot is therefore the new child, not container.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root has already been added
    // to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and that contains all 60 IDs, whether
   * it came from inflate or was inflated elsewhere.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ScanActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each lookup, so after a break it
    // still holds the ID of the view that was not found.
    int id;
    // Labeled block used as a single exit for every failed lookup. Each null check breaks out of
    // it, skipping the constructor call and falling through to the error code below; only a
    // complete run reaches the return inside the block.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the descendants of rootView by ID, and its result is cast to
      // the declared local type. A view with the right ID but an unrelated class therefore fails
      // here with a ClassCastException rather than with the missing-view message.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      // The first missing ID in this sequence is the one reported and later views are not
      // examined. A layout missing several views reports only the earliest, here btn_cancel if
      // that one is absent.
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_replace;
      Button btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_senddata;
      Button btnSenddata = ViewBindings.findChildViewById(rootView, id);
      if (btnSenddata == null) {
        break missingId;
      }

      // The lookups run in the same order as the fields are declared, which is also the
      // constructor's parameter order. Keeping the three in step makes a new view easy to place.
      id = R.id.dbgClearDb;
      Button dbgClearDb = ViewBindings.findChildViewById(rootView, id);
      if (dbgClearDb == null) {
        break missingId;
      }

      id = R.id.dbgPost;
      Button dbgPost = ViewBindings.findChildViewById(rootView, id);
      if (dbgPost == null) {
        break missingId;
      }

      // dbgRow1 is a LinearLayout while its neighbours are buttons. The lookup does not care about
      // grouping, only about the ID and the type the result is assigned to.
      id = R.id.dbgRow1;
      LinearLayout dbgRow1 = ViewBindings.findChildViewById(rootView, id);
      if (dbgRow1 == null) {
        break missingId;
      }

      id = R.id.dbgScan;
      Button dbgScan = ViewBindings.findChildViewById(rootView, id);
      if (dbgScan == null) {
        break missingId;
      }

      id = R.id.scan_btn_save;
      Button scanBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (scanBtnSave == null) {
        break missingId;
      }

      // Worked example: if every view up to scan_btn_save is found but scan_input_address is
      // absent, id equals R.id.scan_input_address when the break happens. The exception message
      // then names scan_input_address.
      id = R.id.scan_input_address;
      EditText scanInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (scanInputAddress == null) {
        break missingId;
      }

      id = R.id.scan_input_input1;
      EditText scanInputInput1 = ViewBindings.findChildViewById(rootView, id);
      if (scanInputInput1 == null) {
        break missingId;
      }

      id = R.id.scan_input_input2;
      EditText scanInputInput2 = ViewBindings.findChildViewById(rootView, id);
      if (scanInputInput2 == null) {
        break missingId;
      }

      id = R.id.scan_input_input3;
      EditText scanInputInput3 = ViewBindings.findChildViewById(rootView, id);
      if (scanInputInput3 == null) {
        break missingId;
      }

      id = R.id.scan_input_input4;
      EditText scanInputInput4 = ViewBindings.findChildViewById(rootView, id);
      if (scanInputInput4 == null) {
        break missingId;
      }

      id = R.id.scan_input_note;
      EditText scanInputNote = ViewBindings.findChildViewById(rootView, id);
      if (scanInputNote == null) {
        break missingId;
      }

      id = R.id.scan_input_output1;
      EditText scanInputOutput1 = ViewBindings.findChildViewById(rootView, id);
      if (scanInputOutput1 == null) {
        break missingId;
      }

      id = R.id.scan_input_output2;
      EditText scanInputOutput2 = ViewBindings.findChildViewById(rootView, id);
      if (scanInputOutput2 == null) {
        break missingId;
      }

      id = R.id.scan_input_output3;
      EditText scanInputOutput3 = ViewBindings.findChildViewById(rootView, id);
      if (scanInputOutput3 == null) {
        break missingId;
      }

      id = R.id.scan_input_output4;
      EditText scanInputOutput4 = ViewBindings.findChildViewById(rootView, id);
      if (scanInputOutput4 == null) {
        break missingId;
      }

      id = R.id.scan_input_section;
      EditText scanInputSection = ViewBindings.findChildViewById(rootView, id);
      if (scanInputSection == null) {
        break missingId;
      }

      // Text views, containers and inputs are mixed in this one sequence, and none depends on an
      // earlier lookup. Reordering steps changes only which missing ID would be reported first.
      id = R.id.scan_layout_artnr;
      TextView scanLayoutArtnr = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutArtnr == null) {
        break missingId;
      }

      id = R.id.scan_layout_frame_inputs;
      FrameLayout scanLayoutFrameInputs = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutFrameInputs == null) {
        break missingId;
      }

      id = R.id.scan_layout_inputs_adress;
      LinearLayout scanLayoutInputsAdress = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutInputsAdress == null) {
        break missingId;
      }

      id = R.id.scan_layout_inputs_input1;
      LinearLayout scanLayoutInputsInput1 = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutInputsInput1 == null) {
        break missingId;
      }

      id = R.id.scan_layout_inputs_input2;
      LinearLayout scanLayoutInputsInput2 = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutInputsInput2 == null) {
        break missingId;
      }

      id = R.id.scan_layout_inputs_input3;
      LinearLayout scanLayoutInputsInput3 = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutInputsInput3 == null) {
        break missingId;
      }

      id = R.id.scan_layout_inputs_input4;
      LinearLayout scanLayoutInputsInput4 = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutInputsInput4 == null) {
        break missingId;
      }

      id = R.id.scan_layout_inputs_notering;
      LinearLayout scanLayoutInputsNotering = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutInputsNotering == null) {
        break missingId;
      }

      id = R.id.scan_layout_inputs_output1;
      LinearLayout scanLayoutInputsOutput1 = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutInputsOutput1 == null) {
        break missingId;
      }

      id = R.id.scan_layout_inputs_output2;
      LinearLayout scanLayoutInputsOutput2 = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutInputsOutput2 == null) {
        break missingId;
      }

      id = R.id.scan_layout_inputs_output3;
      LinearLayout scanLayoutInputsOutput3 = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutInputsOutput3 == null) {
        break missingId;
      }

      id = R.id.scan_layout_inputs_output4;
      LinearLayout scanLayoutInputsOutput4 = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutInputsOutput4 == null) {
        break missingId;
      }

      id = R.id.scan_layout_inputs_sektion;
      LinearLayout scanLayoutInputsSektion = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutInputsSektion == null) {
        break missingId;
      }

      id = R.id.scan_layout_manufacturer;
      TextView scanLayoutManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutManufacturer == null) {
        break missingId;
      }

      id = R.id.scan_layout_project;
      TextView scanLayoutProject = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutProject == null) {
        break missingId;
      }

      id = R.id.scan_layout_scandate;
      TextView scanLayoutScandate = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutScandate == null) {
        break missingId;
      }

      id = R.id.scan_layout_serial;
      TextView scanLayoutSerial = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutSerial == null) {
        break missingId;
      }

      id = R.id.scan_layout_sqlid;
      TextView scanLayoutSqlid = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutSqlid == null) {
        break missingId;
      }

      id = R.id.scan_layout_unit;
      TextView scanLayoutUnit = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutUnit == null) {
        break missingId;
      }

      id = R.id.scan_layout_unitdate;
      TextView scanLayoutUnitdate = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutUnitdate == null) {
        break missingId;
      }

      // Found as a Switch; a layout element of another class at scan_remark_done would fail the
      // cast on this assignment.
      id = R.id.scan_remark_done;
      Switch scanRemarkDone = ViewBindings.findChildViewById(rootView, id);
      if (scanRemarkDone == null) {
        break missingId;
      }

      // Only the presence of the RecyclerView is checked here; its adapter, layout manager and
      // contents are untouched.
      id = R.id.scan_unitlist;
      RecyclerView scanUnitlist = ViewBindings.findChildViewById(rootView, id);
      if (scanUnitlist == null) {
        break missingId;
      }

      // The seventeen textView lookups that follow are handled exactly like the named views, so
      // each one is as mandatory as the buttons and inputs above.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView310;
      TextView textView310 = ViewBindings.findChildViewById(rootView, id);
      if (textView310 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView410;
      TextView textView410 = ViewBindings.findChildViewById(rootView, id);
      if (textView410 == null) {
        break missingId;
      }

      id = R.id.textView4100;
      TextView textView4100 = ViewBindings.findChildViewById(rootView, id);
      if (textView4100 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Last lookup. Once it succeeds, every one of the 60 locals is known to be non-null.
      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast of rootView is not covered by the null checks above. If the passed root is not a
      // ConstraintLayout, this throws ClassCastException even though all children were found.
      return new ScanActivityBinding((ConstraintLayout) rootView, btnCancel, btnRemove, btnReplace,
          btnScan, btnSenddata, dbgClearDb, dbgPost, dbgRow1, dbgScan, scanBtnSave,
          scanInputAddress, scanInputInput1, scanInputInput2, scanInputInput3, scanInputInput4,
          scanInputNote, scanInputOutput1, scanInputOutput2, scanInputOutput3, scanInputOutput4,
          scanInputSection, scanLayoutArtnr, scanLayoutFrameInputs, scanLayoutInputsAdress,
          scanLayoutInputsInput1, scanLayoutInputsInput2, scanLayoutInputsInput3,
          scanLayoutInputsInput4, scanLayoutInputsNotering, scanLayoutInputsOutput1,
          scanLayoutInputsOutput2, scanLayoutInputsOutput3, scanLayoutInputsOutput4,
          scanLayoutInputsSektion, scanLayoutManufacturer, scanLayoutProject, scanLayoutScandate,
          scanLayoutSerial, scanLayoutSqlid, scanLayoutUnit, scanLayoutUnitdate, scanRemarkDone,
          scanUnitlist, textView3, textView31, textView310, textView32, textView33, textView34,
          textView35, textView36, textView37, textView38, textView39, textView4, textView40,
          textView410, textView4100, textView5, textView6);
    }
    // Turns the numeric ID back into its full resource name for the message. For example, a
    // missing cancel button is reported as "com.valdavio.sealslingscanner:id/btn_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the labeled block. Throwing here instead of returning null
    // means callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
