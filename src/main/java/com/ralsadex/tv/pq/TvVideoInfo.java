/*
 * Carries a snapshot of video signal properties between processes as a Parcelable: connection,
 * capture geometry, frame rate, several flags, HDR and color settings, aspect, rotation, vsync and
 * source. writeToParcel writes a 4-byte size header, then 21 ints in field order with booleans as
 * 1 or 0, and finally patches the header with the byte count. readFromParcel reads the fields in
 * the same order only while the bytes consumed stay below that size, then jumps to the end of the
 * declared block. A block with fewer or more trailing fields therefore still leaves the parcel
 * positioned for what follows.
 */
package com.ralsadex.tv.pq;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public class TvVideoInfo implements Parcelable {
    public boolean is_connected = false;
    public int frame_state = 0;
    public int frame_codec = 0;
    public int frame_capture_x = 0;
    public int frame_capture_y = 0;
    public int frame_capture_width = 0;
    public int frame_capture_height = 0;
    public int frame_rate = 0;
    public boolean is_interlace = false;
    public boolean is_dvi = false;
    public boolean is_xvycc = false;
    public int hdr_type = 0;
    public int color_space = 0;
    public int color_matrix = 0;
    public int color_format = 0;
    public int color_range = 0;
    public int aspect_type = 0;
    public int rotate_type = 0;
    public boolean is_allm = false;
    public int vsync_type = 0;
    public int source_type = 0;

    /**
     * Passes zero or false for every argument, matching the field initializers; CREATOR relies on
     * this so fields a short block doesn't reach stay 0 or false.
     */
    public TvVideoInfo() {
        this(false, 0, 0, 0, 0, 0, 0, 0,
            false, false, false, 0, 0, 0,
            0, 0, 0, 0, false, 0, 0);
    }

    /**
     * Arguments map one to one onto the public fields in declaration order, which is also the
     * order they take in the parcel.
     */
    public TvVideoInfo(boolean connected,
                    int fstate,
                    int fcodec, 
                    int cap_x,
                    int cap_y,
                    int cap_w,
                    int cap_h,
                    int rate,
                    boolean interlace,
                    boolean dvi,
                    boolean xvycc,
                    int hdr,
                    int space,
                    int matrix,
                    int format,
                    int range,
                    int aspect,
                    int rotate,
                    boolean allm,
                    int vsync,
                    int source) {
        super();

        is_connected = connected;
        frame_state = fstate;
        frame_codec = fcodec;
        frame_capture_x = cap_x;
        frame_capture_y = cap_y;
        frame_capture_width = cap_w;
        frame_capture_height = cap_h;
        frame_rate = rate;
        is_interlace = interlace;
        is_dvi = dvi;
        is_xvycc = xvycc;
        hdr_type = hdr;
        color_space = space;
        color_matrix = matrix;
        color_format = format;
        color_range = range;
        aspect_type = aspect;
        rotate_type = rotate;
        is_allm = allm;
        vsync_type = vsync;
        source_type = source;
    }

    /**
     * Starts from a default instance and fills it with readFromParcel, so unmarshalled objects get
     * that method's size handling.
     */
    public static final Parcelable.Creator<TvVideoInfo> CREATOR = new Parcelable.Creator<TvVideoInfo>() {
        public TvVideoInfo createFromParcel(Parcel _aidl_source) {
            TvVideoInfo _aidl_out = new TvVideoInfo();
            _aidl_out.readFromParcel(_aidl_source);
            return _aidl_out;
        }

        // Elements of the new array start as null; only the length is set here.
        public TvVideoInfo[] newArray(int _aidl_size) {
            return new TvVideoInfo[_aidl_size];
        }
    };

    @Override
    public final void writeToParcel(Parcel _aidl_parcel, int _aidl_flag) {
        // Remembers where this block begins so the size can be written back over the header once
        // the fields are written.
        int _aidl_start_pos = _aidl_parcel.dataPosition();
        // Placeholder for the total size, filled in once all fields are written.
        _aidl_parcel.writeInt(0);
        // Booleans are written as ints, 1 for true and 0 for false.
        _aidl_parcel.writeInt(is_connected ? 1 : 0);
        _aidl_parcel.writeInt(frame_state);
        _aidl_parcel.writeInt(frame_codec);
        _aidl_parcel.writeInt(frame_capture_x);
        _aidl_parcel.writeInt(frame_capture_y);
        _aidl_parcel.writeInt(frame_capture_width);
        _aidl_parcel.writeInt(frame_capture_height);
        _aidl_parcel.writeInt(frame_rate);
        _aidl_parcel.writeInt(is_interlace ? 1 : 0);
        _aidl_parcel.writeInt(is_dvi ? 1 : 0);
        _aidl_parcel.writeInt(is_xvycc ? 1 : 0);
        _aidl_parcel.writeInt(hdr_type);
        _aidl_parcel.writeInt(color_space);
        _aidl_parcel.writeInt(color_matrix);
        _aidl_parcel.writeInt(color_format);
        _aidl_parcel.writeInt(color_range);
        _aidl_parcel.writeInt(aspect_type);
        _aidl_parcel.writeInt(rotate_type);
        _aidl_parcel.writeInt(is_allm ? 1 : 0);
        _aidl_parcel.writeInt(vsync_type);
        _aidl_parcel.writeInt(source_type);
        // Example: starting at position 100, the header plus 21 ints ends at 188, so 88 is written
        // at 100 and the position returns to 188 for the next data.
        int _aidl_end_pos = _aidl_parcel.dataPosition();
        _aidl_parcel.setDataPosition(_aidl_start_pos);
        _aidl_parcel.writeInt(_aidl_end_pos - _aidl_start_pos);
        _aidl_parcel.setDataPosition(_aidl_end_pos);
    }

    public final void readFromParcel(Parcel _aidl_parcel) {
        int _aidl_start_pos = _aidl_parcel.dataPosition();
        // The size counts its own 4-byte header, so a value under 4 can't describe a block and is
        // rejected before anything else is read.
        int _aidl_parcelable_size = _aidl_parcel.readInt();
        if (_aidl_parcelable_size < 4) {
            throw new BadParcelableException("Parcelable too small");
        }
        // Fields past the written size keep their current values.
        try {
            // A size below the 4-byte header is rejected before the try block, so this never
            // returns.
            if (_aidl_parcelable_size < 0) {
                return;
            }
            // Each check compares the bytes consumed since the start with the declared size; with
            // a size of 12, only is_connected and frame_state are read, and the check after them
            // sees 12 and returns.
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            // Any nonzero int decodes as true, not only 1.
            is_connected = _aidl_parcel.readInt() != 0;
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            frame_state = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            frame_codec = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            frame_capture_x = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            frame_capture_y = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            frame_capture_width = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            frame_capture_height = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            frame_rate = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            is_interlace = _aidl_parcel.readInt() != 0;
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            is_dvi = _aidl_parcel.readInt() != 0;
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            is_xvycc = _aidl_parcel.readInt() != 0;
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            hdr_type = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            color_space = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            color_matrix = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            color_format = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            color_range = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            aspect_type = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            rotate_type = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            // Same nonzero-is-true decoding as the other flags, written as a ternary.
            is_allm = _aidl_parcel.readInt() == 0 ? false: true;
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            vsync_type = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) {
                return;
            }
            // No check follows the last field; if the declared size exceeds the 88 bytes read so
            // far, the extra trailing bytes are skipped by the finally block.
            source_type = _aidl_parcel.readInt();
        } finally {
            // Runs on every exit from the try block, including the early returns, and rejects a
            // size whose end position would exceed Integer.MAX_VALUE instead of letting the sum
            // wrap negative.
            if (_aidl_start_pos > Integer.MAX_VALUE - _aidl_parcelable_size) {
                throw new BadParcelableException("Overflow in the size of parcelable");
            }
            // For a size of 88 at position 100 this sets 188, even when fewer bytes were read, so
            // following data stays aligned.
            _aidl_parcel.setDataPosition(_aidl_start_pos + _aidl_parcelable_size);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and no file descriptors.
        return 0;
    }
}
