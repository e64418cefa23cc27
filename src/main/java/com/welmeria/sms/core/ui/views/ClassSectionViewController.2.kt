package com.welmeria.sms.core.ui.views
