package com.welmeria.uikit.dialog
