package com.welmeria.sms.features.menus.screens.onlineclass.list
