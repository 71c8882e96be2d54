package me.dm7.barcodescanner.zxing;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * The alpha of the mask outside the central scanning viewing field.
         * May be an integer in the range of 0 (transparent) to 255 (opaque).
         */
        public static final int borderAlpha = 2130903136;
        /**
         * Color of the finder border.
         * May be a color value, in the form of "#<i>rgb</i>", "#<i>rrggbb</i>",
         * or "#<i>aarrggbb</i>".
         */
        public static final int borderColor = 2130903137;
        /**
         * Length of the four finder corners.
         */
        public static final int borderLength = 2130903138;
        /**
         * Stroke width of the finder borders.
         */
        public static final int borderWidth = 2130903141;
        /**
         * Radius of the rounded mask shape, if using roundedCorner
         */
        public static final int cornerRadius = 2130903335;
        /**
         * Optional dimension (in px or dp) to offset the finder.
         * Sometimes it's useful to move the finder up or down
         * if the barcode is longer or shorter than ones that
         * typically would be scanned.
         */
        public static final int finderOffset = 2130903444;
        /**
         * Color for the laser, if enabled.
         * May be a color value, in the form of "#<i>rgb</i>", "#<i>rrggbb</i>",
         * or "#<i>aarrggbb</i>".
         */
        public static final int laserColor = 2130903563;
        /**
         * Whether or not to show the laser when scanning.
         */
        public static final int laserEnabled = 2130903564;
        /**
         * Color of the translucent view finder mask
         * surrounding the central scanning finder.
         * May be a color value, in the form of "#<i>rgb</i>", "#<i>rrggbb</i>",
         * or "#<i>aarrggbb</i>".
         */
        public static final int maskColor = 2130903669;
        /**
         * Whether or not to use a rounded mask shape
         */
        public static final int roundedCorner = 2130903851;
        /**
         * Whether or not to scale the camera surface to fill the entire
         * view port. May not keep the aspect ratio.
         */
        public static final int shouldScaleToFill = 2130903897;
        /**
         * Whether or not to keep the finder square.
         */
        public static final int squaredFinder = 2130903926;

        private attr() {
        }
    }

    public static final class color {
        public static final int viewfinder_border = 2131034434;
        public static final int viewfinder_laser = 2131034435;
        public static final int viewfinder_mask = 2131034436;

        private color() {
        }
    }

    public static final class integer {
        public static final int viewfinder_border_length = 2131361824;
        public static final int viewfinder_border_width = 2131361825;

        private integer() {
        }
    }

    public static final class styleable {
        public static final int BarcodeScannerView_borderAlpha = 0;
        public static final int BarcodeScannerView_borderColor = 1;
        public static final int BarcodeScannerView_borderLength = 2;
        public static final int BarcodeScannerView_borderWidth = 3;
        public static final int BarcodeScannerView_cornerRadius = 4;
        public static final int BarcodeScannerView_finderOffset = 5;
        public static final int BarcodeScannerView_laserColor = 6;
        public static final int BarcodeScannerView_laserEnabled = 7;
        public static final int BarcodeScannerView_maskColor = 8;
        public static final int BarcodeScannerView_roundedCorner = 9;
        public static final int BarcodeScannerView_shouldScaleToFill = 10;
        public static final int BarcodeScannerView_squaredFinder = 11;
        public static final int[] BarcodeScannerView = new int[] {
                R.attr.borderAlpha,
                R.attr.borderColor,
                R.attr.borderLength,
                R.attr.borderWidth,
                R.attr.cornerRadius,
                R.attr.finderOffset,
                R.attr.laserColor,
                R.attr.laserEnabled,
                R.attr.maskColor,
                R.attr.roundedCorner,
                R.attr.shouldScaleToFill,
                R.attr.squaredFinder
        };

        private styleable() {
        }
    }
}
