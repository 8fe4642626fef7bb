package com.yy.udbauth.ui.style;

import java.io.Serializable;

/** Base of the style a sign-in page is shown with; passed to pages in their arguments. */
public class PageStyle implements Serializable {
    private static final long serialVersionUID = 1L;
}
