package com.welmeria.sms.features.menus.screens.profile.school
