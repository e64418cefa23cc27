package com.welmeria.sms.features.menus.screens.virtualclass.list
